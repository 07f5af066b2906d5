/*
 * The sizing rules of a group node, and its group sizer: while enabled, an open group is fitted
 * around its children, grown by its insets.
 */
package app.table.group;

import java.awt.Dimension;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

import app.geom.Bounds;
import app.graph.Node;
import app.table.TextLayout;
import app.table.ViewGraph;
import app.table.hierarchy.HierarchyManager;

public class BoundsPolicy extends app.table.hierarchy.GroupSizer
{
   private static final Bounds NO_INSETS = new Bounds(0.0, 0.0, 0.0, 0.0);

   /** The insets kept around a group's children: none. */
   public Bounds getBounds(TextLayout layout)
   {
      return NO_INSETS;
   }

   /** Fits a dirty open group around its children; the dirty flag is cleared even when disabled. */
   public void updateBounds(TextLayout layout)
   {
      if (layout instanceof GroupNodeLayout)
      {
         GroupNodeLayout group = (GroupNodeLayout)layout;

         if (group.isDirty())
         {
            group.setDirty(false);
            if (isEnabled() && !group.isClosed())
            {
               Rectangle2D bounds = computeBounds(layout);
               layout.setFrame(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
            }
         }
      }
   }

   /** The smallest size: the insets on both sides. */
   public Dimension2D computeMinimumSize(GroupNodeLayout layout)
   {
      Bounds insets = getBounds(layout);
      Dimension size = new Dimension();
      size.setSize(insets.left + insets.right, insets.top + insets.bottom);
      return size;
   }

   /** The union of the children's boxes grown by the insets; without children, the own box. */
   public Rectangle2D computeBounds(TextLayout layout)
   {
      Rectangle2D.Double union = null;
      HierarchyManager hierarchy = (HierarchyManager)getHierarchy(layout);

      if (hierarchy != null)
      {
         ViewGraph graph = (ViewGraph)layout.getNode().getGraph();
         List children = hierarchy.getChildren(layout.getNode());

         for (int i = 0; i < children.size(); i++)
         {
            TextLayout child = graph.getLayout((Node)children.get(i));
            Rectangle2D.Double box = new Rectangle2D.Double(child.getX(), child.getY(),
               child.getWidth(), child.getHeight());

            if (union == null)
            {
               union = box;
            }
            else
            {
               union.add(box);
            }
         }
      }
      if (union == null)
      {
         return new Rectangle2D.Double(layout.getX(), layout.getY(), layout.getWidth(),
            layout.getHeight());
      }
      Bounds insets = getBounds(layout);
      return new Rectangle2D.Double(union.x - insets.left, union.y - insets.top,
         union.width + insets.left + insets.right, union.height + insets.top + insets.bottom);
   }

   /** The grouping hierarchy of the layout's graph, or null. */
   public GroupHierarchy getHierarchy(TextLayout layout)
   {
      return (GroupHierarchy)app.table.grouping.GroupingManager.forGraph(layout.getNode().getGraph());
   }
}
