/*
 * Deletes the selected parts of a document, limited to the element kinds whose bits are set in a
 * mask. selectIn first handles every edge through selectFigure, removing matching curves and
 * blocks and then, if it matches, the edge itself. It then handles every node through
 * applySelection, in hierarchy order when the document has a hierarchy. For each node,
 * collectItems maps layout items to the points, groups and lines their constraints name,
 * applyEdits removes what matches, and resetMaps drops the maps. The maps, the changed flag and
 * the visited set are shared state that is valid only inside one selectIn call.
 */
package app.table;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SelectAction extends javax.swing.AbstractAction {

   /**
    * Each kind is a distinct power of two, so kinds can be ORed into a mask and tested with a
    * bitwise AND.
    */
   public static final int SELECT_CURVES = 1;
   public static final int SELECT_NODES = 1 << 1;
   public static final int SELECT_HANDLES = 1 << 2;
   public static final int SELECT_BLOCKS = 1 << 3;
   public static final int SELECT_GROUPS = 1 << 4;
   public static final int SELECT_CONTAINERS = 1 << 5;
   public static final int SELECT_ITEMS = 1 << 6;
   public static final int SELECT_STYLES = 1 << 7;
   public static final int SELECT_TEXT = 1 << 8;
   public static final int SELECT_LINKS = 1 << 9;

   public static final int SELECT_CONTAINER_MASK =
         SELECT_CONTAINERS
         | SELECT_GROUPS
         | SELECT_BLOCKS;

   /**
    * SELECT_STYLES and SELECT_TEXT are left out, so by default group and line nodes never match
    * and the changed flag stays false.
    */
   private static final int DEFAULT_MASK =
         SELECT_CURVES
         | SELECT_NODES
         | SELECT_HANDLES
         | SELECT_ITEMS
         | SELECT_LINKS
         | SELECT_CONTAINER_MASK;

   /**
    * All ten bits are set, so the value is 1023 (2^10 - 1).
    */
   public static final int ALL_MASK =
         SELECT_CURVES
         | SELECT_NODES
         | SELECT_HANDLES
         | SELECT_BLOCKS
         | SELECT_GROUPS
         | SELECT_CONTAINERS
         | SELECT_ITEMS
         | SELECT_STYLES
         | SELECT_TEXT
         | SELECT_LINKS;

   private final View owner;
   private int mask;
   private boolean includeChildren;
   /**
    * Set by selectsGroup and selectsLine whenever a group or line matches, and read by
    * selectsContainer; collectItems and resetMaps reset it to false.
    */
   private boolean changed;
   /**
    * These three maps are keyed by LayoutItem and are null outside applySelection, so selectsItem
    * may only run between collectItems and resetMaps.
    */
   private Map groupMap;
   private Map lineMap;
   private Map pointMap;
   /**
    * Holds the nodes already passed to doc.record during one selectIn call, so that each node is
    * recorded at most once.
    */
   private Set visited;
   /**
    * When true, applyEdits also records the hierarchy parent of a changing node and disables the
    * parent's group sizer while edits run.
    */
   private boolean dragging;
   
   public SelectAction()
   {
      this(null);
   }

   public SelectAction(View owner)
   {
      super(Router.ACTION_NAME.toString());

      this.owner = owner;
      this.mask = DEFAULT_MASK;
   }

   public int getMask()
   {
      return mask;
   }

   public void setMask(int val)
   {
      mask = val;
   }

   public boolean getIncludeChildren()
   {
      return includeChildren;
   }

   public void setIncludeChildren(boolean val)
   {
      includeChildren = val;
   }

   public boolean getDragging()
   {
      return dragging;
   }

   public void setDragging(boolean val)
   {
      dragging = val;
   }

   /**
    * A block matches under the SELECT_HANDLES bit, not SELECT_BLOCKS, when the block itself is
    * selected.
    */
   protected boolean selectsBlock(app.graph.Edge edge,
         Block block)
   {
      return (getMask() & SELECT_HANDLES) == SELECT_HANDLES
         && block.isSelected();
   }

   protected boolean selectsCurve(app.graph.Edge edge,
         Curve curve)
   {
      return (getMask() & SELECT_CURVES) == SELECT_CURVES
         && curve.isSelected();
   }   

   protected boolean selectsNode(Document doc,
         app.graph.Edge edge)
   {
      // Since && binds tighter than ||, SELECT_NODES guards only the doc.isEdgeSelected test. An
      // edge also matches when the anchor point at either end matches, which depends on
      // SELECT_LINKS instead.
      return (getMask() & SELECT_NODES) == SELECT_NODES
         && doc.isEdgeSelected(edge)
         || matchesEdge(doc,
            edge,
            true)
         || matchesEdge(doc,
            edge,
            false);
   }

   private boolean matchesEdge(Document doc,
         app.graph.Edge edge,
         boolean start)
   {
      // Looks up the anchor point at the start or end of the edge and tests it against the source
      // or target node on that same side.
      AnchorPoint point =
         AnchorPoint.find(doc,
            edge,
            start);

      return point != null
         && selectsPoint(
            start
               ? edge.getSource()
               : edge.getTarget(),
            point);
   }

   /**
    * An item matches if it is selected itself, or if the group, line or point that collectItems
    * mapped it to matches. Checking a group or line this way can set changed as a side effect.
    */
   protected boolean selectsItem(app.graph.Node shape,
         LayoutItem item)
   {
      return (getMask() & SELECT_ITEMS) == SELECT_ITEMS
         && (item.isSelected()
               || groupMap.containsKey(item) && selectsGroup(shape, (app.table.layout.GroupNode)groupMap.get(item))
               || lineMap.containsKey(item) && selectsLine(shape, (app.table.layout.LineNode)lineMap.get(item))
               || pointMap.containsKey(item) && selectsPoint(shape, (AnchorPoint)pointMap.get(item)));
   }

   protected boolean selectsGroup(app.graph.Node shape,
         app.table.layout.GroupNode group)
   {
      boolean selected;
      selected = (getMask() & SELECT_STYLES) == SELECT_STYLES
         && group.isSelected();
      // The OR keeps changed true once any group has matched, until it is next reset.
      changed |= selected;
      return selected;
   }

   protected boolean selectsLine(app.graph.Node shape,
         app.table.layout.LineNode line)
   {
      boolean selected;
      selected = (getMask() & SELECT_TEXT) == SELECT_TEXT
         && line.isSelected();
      changed |= selected;
      return selected;
   }

   /**
    * A node must be selected in the document to match. With ALL_MASK and includeChildren set, a
    * structured node whose layout had a selected line gets changed set to true, so the node is
    * kept and only its line is removed.
    */
   protected boolean selectsContainer(Document doc,
         app.graph.Node shape)
   {
      int mask = getMask();
      
      if (doc.isNodeSelected(shape))
      {
         TextLayout layout = Router.layoutOf(doc,
            shape);
         
         if (layout instanceof app.table.layout.StructuredLayout)
         {
            return (mask & SELECT_CONTAINERS) == SELECT_CONTAINERS
                  && (!getIncludeChildren()
                        || !changed);
         }
         else
         {      
            // If forDocument returns null, the node is treated as a plain block and needs
            // SELECT_BLOCKS.
            app.table.hierarchy.HierarchyManager hierarchy = app.table.hierarchy.HierarchyManager.forDocument(doc);

            if (hierarchy != null
               && hierarchy.isGroupNode(shape))
            {
               return (mask & SELECT_GROUPS) == SELECT_GROUPS;
            }
            else
            {
               return (mask & SELECT_BLOCKS) == SELECT_BLOCKS;
            }
         }
      }

      return false;
   }

   protected boolean selectsPoint(app.graph.Node shape,
         AnchorPoint point)
   {
      return (getMask() & SELECT_LINKS) == SELECT_LINKS
            && point.isSelected();
   }

   protected void applySelection(Document doc,
         app.graph.Node shape)
   {
      // collectItems must run first, because the match checks inside applyEdits read the maps it
      // builds.
      collectItems(doc, shape);
      applyEdits(doc, shape);
      resetMaps(doc, shape);  
   }
   
   private void applyEdits(Document doc,
         app.graph.Node shape)
   {
      app.table.hierarchy.GroupSizer sizer = null;
      TextLayout layout = Router.layoutOf(doc,
            shape);
      // containsSelected runs before selectsContainer, so that changed already reflects the
      // matching groups and lines when selectsContainer reads it.
      boolean contentSelected =
         containsSelected(layout,
            shape);
      boolean containerSelected =
         selectsContainer(doc,
            shape);

      // When dragging and this node will change, its parent is recorded once and an enabled group
      // sizer is switched off. The sizer is switched back on at the end of the method.
      if ((contentSelected || containerSelected)
         && getDragging() && doc.getHierarchy() != null)
      {
         app.graph.Node parent = doc.getHierarchy().getParent(shape);

         if (parent != null)
         {
            if (visited.add(parent))
            {
               doc.record(new app.graph.NodeList(parent).nodes());
            }

            sizer = doc.getNodeInfo(parent).getGroupSizer();

            if (sizer != null
               && sizer.isEnabled())
            {
               sizer.setEnabled(false);
            }
            else
            {
               // A sizer that was already disabled is not tracked, so it is not switched on
               // afterwards.
               sizer = null;
            }
         }
      }

      if (contentSelected)
      {
         if (visited.add(shape))
         {
            doc.record(new app.graph.NodeList(shape).nodes());
         }

         // The node's edges are recorded as well when it has any.
         if (shape.edgeCount() > 0)
         {
            doc.record(shape.edges());
         }
      }

      if (layout instanceof app.table.layout.StructuredLayout)
      {
         app.table.layout.LayoutRoot root =
            ((app.table.layout.StructuredLayout)layout).getRoot();

         // Groups are handled from the last index down to 1, and index 0 is handled after them.
         // When the root has only one group, its children are processed one by one. That sole
         // group is cleared only if it still has children, so a childless root group is always
         // kept.
         for (int i = root.groupCount(); i > 1; i--)
         {
            selectGroupRecursive(shape,
               root.getGroup(i - 1));
         }
         
         if (root.groupCount() > 1)
         {
            selectGroupRecursive(shape,
                  root.getGroup(0));               
         }
         else
         {
            app.table.layout.GroupNode rootGroup =
               root.getGroup(0);

            for (int i = rootGroup.childCount(); i > 0; i--)
            {
               selectGroupRecursive(shape,
                  rootGroup.getChild(i - 1));
            }

            if (selectsGroup(shape, rootGroup)
                  && rootGroup.childCount() > 0)
            {
               clearGroup(shape, rootGroup);
            }
         }

         // Lines follow the same order and rules as the groups above.
         for (int i = root.lineCount(); i > 1; i--)
         {
            selectLineRecursive(shape,
               root.getLine(i - 1));
         }
         
         if (root.lineCount() > 1)
         {
            selectLineRecursive(shape,
                  root.getLine(0));
         }
         else
         {
            app.table.layout.LineNode rootLine =
               root.getLine(0);

            for (int i = rootLine.childCount(); i > 0; i--)
            {
               selectLineRecursive(shape,
                  rootLine.getChild(i - 1));
            }

            if (selectsLine(shape, rootLine)
                && rootLine.childCount() > 0)
            {
               clearLine(shape, rootLine);
            }
         }
      }

      // Iterating from the end lets removal by index i - 1 leave the indices of the points still
      // to be visited unchanged.
      for (int i = layout.pointCount(); i > 0; i--)
      {
         AnchorPoint point =
            layout.getPoint(i - 1);

         if (selectsPoint(shape, point))
         {
            removePoint(layout, point, i - 1);
         }
      }

      // Items are also walked backwards so that removals do not shift the items still to be
      // visited.
      for (int i = layout.itemCount(); i > 0; i--)
      {
         LayoutItem item =
            layout.getItem(i - 1);

         if (selectsItem(shape, item))
         {
            removeItem(layout, item, i - 1);
         }
      }

      // The node itself is removed last, after its contents have been handled.
      if (containerSelected)
      {
         commitItem(doc,
            shape);
      }

      if (sizer != null)
      {
         sizer.setEnabled(true);
      }
   }

   /**
    * Resets changed, allocates fresh maps, and classifies each layout item by its constraint type.
    * Group and child constraints are considered only for structured layouts. When a lookup returns
    * null, nothing is stored, so that item matches only when it is selected itself.
    */
   private void collectItems(Document doc,
         app.graph.Node shape)
   {
      changed = false;
      groupMap = new HashMap();
      lineMap = new HashMap();
      pointMap = new HashMap();

      TextLayout layout = Router.layoutOf(doc,
         shape);

      if (layout.itemCount() > 0)
      {         
         boolean isStructured =
            layout instanceof app.table.layout.StructuredLayout;
         app.table.layout.StructuredLayout structured =
            isStructured
               ? (app.table.layout.StructuredLayout)layout
               : null;

         for (int i = 0, n = layout.itemCount(); i < n; i++)
         {
            LayoutItem item =
               layout.getItem(i);
            app.core.Constraint constraint =
               item.getConstraint();

            if (constraint instanceof PointConstraint)
            {
               AnchorPoint point =
                  PointConstraint.resolve(
                     layout,
                     item.getKey());

               if (point != null)
               {
                  pointMap.put(item,
                     point);
               }
            }
            else if (isStructured)
            {
               if (constraint instanceof app.table.layout.GroupPlacer)
               {
                  app.table.layout.GroupNode group =
                     app.table.layout.GroupPlacer.create(structured, item.getKey());

                  if (group != null)
                  {
                     groupMap.put(item,
                        group);
                  }
               }
               else if (constraint instanceof app.table.layout.ChildPlacer)
               {
                  app.table.layout.LineNode line =
                     app.table.layout.ChildPlacer.create(structured, item.getKey());
                  
                  if (line != null)
                  {
                     lineMap.put(item,
                        line);
                  }                  
               }               
            }
         }
      }
   }
   
   private void resetMaps(Document doc,
         app.graph.Node shape)
   {
      pointMap = null;
      lineMap = null;
      groupMap = null;
      changed = false;
   }

   public void actionPerformed(
         ActionEvent e)
   {
      // Nothing happens when no view can be resolved. Otherwise the views are updated after the
      // deletion.
      View wnd = ownerOf(e);

      if (wnd != null)
      {
         selectIn(wnd);
         wnd.getDocument().updateViews();
      }
   }

   public void selectIn(View wnd)
   {
      
      Document doc = wnd.getDocument();

      // endUpdate runs in the finally block, so the update bracket is closed even when a removal
      // throws.
      doc.beginUpdate();

      try
      {
         // Edges are processed before any node, and before visited exists.
         for (app.graph.EdgeCursor i = doc.edges(); i.valid(); i.next())
         {
            selectFigure(doc,
               i.edge());
         }
         
         visited = new HashSet();
         
         app.table.hierarchy.HierarchyManager hierarchy = doc.getHierarchy();
         
         if (hierarchy == null)
         {
            for (app.graph.NodeCursor i = doc.nodes();
                  i.valid();
                  i.next())
            {
               applySelection(
                  doc,
                  i.node());
            }
         }
         else
         {            
            // A copy of the node list is passed to NodeCollector and then iterated, so node
            // removals do not disturb the list being walked.
            ArrayList nodes = new ArrayList(doc.getNodeList());
                        
            hierarchy.visitDescendants(
                  hierarchy.getRoot(doc),
                  new NodeCollector(this, nodes));
                        
            for (Iterator i = nodes.iterator(); i.hasNext(); )
            {
               app.graph.Node node = (app.graph.Node)i.next();
               applySelection(
                  doc,
                  node);
            }
         }

         visited = null;
      }
      finally
      {
         doc.endUpdate();
      }
   }

   protected void selectFigure(Document doc,
         app.graph.Edge edge)
   {
      EdgeView edgeView =
         doc.getEdgeView(edge);
      // The edge is recorded only when at least one of its curves or blocks will be removed. The
      // edge view is then fetched again, and the removals below act on that newly fetched view.
      boolean selected = hasSelected(edgeView, edge);

      if (selected)
      {
         doc.record(
            new app.graph.EdgeList(edge)
               .edges());
         edgeView = doc.getEdgeView(edge);
      }

      {
         for (CurveCursor i = edgeView.curves();
               i.valid(); i.next())
         {
            if (selectsCurve(edge, i.curve()))
            {
               removeCurve(edgeView, i.curve());
            }
         }
      }

      {
         // Blocks are walked backwards by index so that removals do not shift the blocks still to
         // be checked.
         for (int i = edgeView.blockCount(); i > 0; i--)
         {
            Block block =
               edgeView.getBlock(i - 1);

            if (selectsBlock(edge, block))
            {
               removeBlock(edgeView,
                  block,
                  i - 1);
            }
         }
      }

      // The whole edge is removed after its parts have been handled.
      if (selectsNode(doc, edge))
      {
         removeFigure(doc, edge);
      }
   }

   /**
    * Returns true at the first matching curve, or otherwise at the first matching block.
    */
   boolean hasSelected(EdgeView edgeView, app.graph.Edge edge)
   {
      for (CurveCursor i = edgeView.curves();
            i.valid(); i.next())
      {
         if (selectsCurve(edge, i.curve()))
         {
            return true;
         }
      }
      
      if (edgeView.blockCount() > 0)
      {
         for (int i = 0, n = edgeView.blockCount(); i < n; i++)
         {
            if (selectsBlock(edge, edgeView.getBlock(i)))
            {
               return true;
            }
         }
      }    

      return false;
   }
   
   /**
    * Walks the group trees and then the line trees depth-first, using each list as a stack: it
    * pops the last entry and pushes that entry's children. It returns at the first match, so
    * changed reflects only the nodes visited up to that point.
    */
   boolean containsSelected(
         TextLayout layout,
         app.graph.Node shape)
   {
      if (layout instanceof app.table.layout.StructuredLayout)
      {
         app.table.layout.LayoutRoot root = ((app.table.layout.StructuredLayout)layout).getRoot();
         ArrayList groups = new ArrayList();

         for (groups.addAll(root.getGroups()); !groups.isEmpty();)
         {
            app.table.layout.GroupNode group = (app.table.layout.GroupNode)groups.remove(groups.size() - 1);
           
            if (selectsGroup(shape, group))
            {
               return true;
            }
            
            groups.addAll(group.getChildren());
         }    
         
         ArrayList lines = new ArrayList();
         for (lines.addAll(root.getLines()); !lines.isEmpty();)
         {
            app.table.layout.LineNode line = (app.table.layout.LineNode)lines.remove(lines.size() - 1);
           
            if (selectsLine(shape, line))
            {
               return true;
            }
            
            lines.addAll(line.getChildren());
         }
         
      }            
      
      if (layout.pointCount() > 0)
      {
         for (Iterator i = layout.pointIterator(); i.hasNext(); )
         {
            if (selectsPoint(shape, 
                  (AnchorPoint)i.next()))
            {
               return true;
            }
         }
      }
      
      if (layout.itemCount() > 0)
      {
         for (int i = 0, n = layout.itemCount(); i < n; i++)
         {
            if (selectsItem(shape, layout.getItem(i)))
            {
               return true;
            }
         }
      }       

      return false;
   }
   
   /**
    * Children are visited last to first before their parent, so a subtree is cleared bottom-up.
    * The result is true if anything in the subtree matched.
    */
   boolean selectGroupRecursive(
         app.graph.Node shape,
         app.table.layout.GroupNode group)
   {
      boolean modified = false;
      
      for (int i = group.childCount(); i > 0; i--)
      {
         modified |= 
            selectGroupRecursive(shape,
               group.getChild(i - 1));
      }
      
      if (selectsGroup(shape, group))
      {
         modified = true;
         clearGroup(shape, group);
      }
      
      return modified;
   }

   boolean selectLineRecursive(
         app.graph.Node shape,
         app.table.layout.LineNode line)
   {
      boolean modified = false;
      
      for (int i = line.childCount(); i > 0; i--)
      {
         modified |= 
            selectLineRecursive(shape,
               line.getChild(i - 1));
      }
      
      if (selectsLine(shape, line))
      {
         modified = true;
         clearLine(shape, line);
      }
      
      return modified;
   }

   protected View ownerOf(ActionEvent e)
   {
      // The view is resolved through Router.viewOf from the event and the owner given at
      // construction, which may be null.
      return Router.viewOf(e,
         owner);
   }

   protected void removeFigure(Document doc,
         app.graph.Edge edge)
   {
      doc.removeEdge(edge);
   }

   /**
    * The index is not used here; the block is removed by reference.
    */
   protected void removeBlock(EdgeView edgeView,
         Block block,
         int index)
   {
      edgeView.removeBlock(block);
   }

   protected void removeCurve(EdgeView edgeView,
         Curve curve)
   {
      edgeView.removeCurve(curve);
   }

   protected void commitItem(Document doc,
         app.graph.Node shape)
   {
      doc.removeNode(shape);
   }

   protected void removeItem(TextLayout layout,
         LayoutItem item,
         int index)
   {
      layout.removeItem(item);
   }

   /**
    * The point is removed by index, not by the point argument, so callers must pass the point's
    * current index.
    */
   protected void removePoint(TextLayout layout,
         AnchorPoint point,
         int index)
   {
      layout.removePoint(index);
   }

   protected void clearGroup(app.graph.Node shape,
         app.table.layout.GroupNode group)
   {
      group.remove();
   }

   protected void clearLine(app.graph.Node shape,
         app.table.layout.LineNode line)
   {
      line.remove();
   }
   
}
