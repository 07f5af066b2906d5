/*
 * The one node hierarchy of a document: group nodes hold child nodes. The root is null, the
 * parent of every node that has no group. When the document removes a node, its children move to
 * its parent; a group whose children change is sized again by its sizer.
 */
package app.table.hierarchy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.graph.Node;
import app.graph.NodeCursor;
import app.table.Document;
import app.table.TextLayout;
import app.table.group.BoundsPolicy;
import app.table.group.GroupNodeLayout;

public class HierarchyManager extends app.table.group.GroupHierarchy
{
   /** Receives the nodes that visitDescendants walks. */
   public interface Visitor
   {
      void visit(Node node);
   }

   private final Document doc;
   private final HashMap infos = new HashMap();

   /** Creates the hierarchy of the document, which keeps it from then on. */
   public HierarchyManager(Document doc)
   {
      this.doc = doc;
      doc.setHierarchy(this);
   }

   /** The document's hierarchy, or null when it has none. */
   public static HierarchyManager forDocument(Document doc)
   {
      return doc.getHierarchy();
   }

   public NodeInfo getInfo(Node node)
   {
      NodeInfo info = (NodeInfo)infos.get(node);

      if (info == null)
      {
         info = new NodeInfo();
         infos.put(node, info);
      }
      return info;
   }

   /** Creates a group node, with a group realizer and its own sizer, in the parent (null: top). */
   public Node createGroupNode(Node parent)
   {
      Node node = doc.createNode();
      doc.setLayout(node, new GroupNodeLayout());
      NodeInfo info = getInfo(node);
      info.group = true;
      info.sizer = new BoundsPolicy();
      setParent(node, parent);
      return node;
   }

   public boolean isGroupNode(Node node)
   {
      return getInfo(node).group;
   }

   public Node getParent(Node node)
   {
      return getInfo(node).parent;
   }

   /** Moves the node into the group (null: the top level); the old and new group are sized. */
   public void setParent(Node node, Node parent)
   {
      NodeInfo info = getInfo(node);
      Node old = info.parent;

      if (old != null)
      {
         getInfo(old).children.remove(node);
      }
      info.parent = parent;
      if (parent != null)
      {
         NodeInfo group = getInfo(parent);
         TextLayout layout = doc.getLayout(parent);

         group.children.add(node);
         if (layout instanceof app.table.layout.TableNode)
         {
            // a table node holding nodes is a group sized by the table's bounds policy
            group.group = true;
            group.sizer = ((app.table.layout.TableNode)layout).getBoundsPolicy();
         }
      }
      updateGroup(old);
      updateGroup(parent);
   }

   public Node getRoot(Document doc)
   {
      return null;
   }

   /** The node's children; those of the root are the document's nodes without a parent. */
   public List getChildren(Node node)
   {
      if (node != null)
      {
         return new ArrayList(getInfo(node).children);
      }
      ArrayList top = new ArrayList();

      for (NodeCursor nc = doc.nodes(); nc.valid(); nc.next())
      {
         if (getParent(nc.node()) == null)
         {
            top.add(nc.node());
         }
      }
      return top;
   }

   /** Visits the node's descendants depth-first, each before its own children. */
   public void visitDescendants(Node node, Visitor visitor)
   {
      List children = getChildren(node);

      for (int i = 0; i < children.size(); i++)
      {
         Node child = (Node)children.get(i);
         visitor.visit(child);
         visitDescendants(child, visitor);
      }
   }

   /** The document calls this as it removes the node: the node's children move to its parent. */
   public void nodeRemoved(Node node)
   {
      NodeInfo info = (NodeInfo)infos.remove(node);

      if (info == null)
      {
         return;
      }
      for (int i = 0; i < info.children.size(); i++)
      {
         Node child = (Node)info.children.get(i);
         getInfo(child).parent = info.parent;
         if (info.parent != null)
         {
            getInfo(info.parent).children.add(child);
         }
      }
      if (info.parent != null)
      {
         getInfo(info.parent).children.remove(node);
         updateGroup(info.parent);
      }
   }

   /** Lets the enabled sizers of the group and its enclosing groups bring their realizers up to date. */
   private void updateGroup(Node group)
   {
      if (group != null)
      {
         TextLayout layout = doc.getLayout(group);

         if (getInfo(group).sizer != null && getInfo(group).sizer.isEnabled())
         {
            if (layout instanceof GroupNodeLayout)
            {
               ((GroupNodeLayout)layout).setDirty(true);
            }
            getInfo(group).sizer.updateBounds(layout);
         }
         updateGroup(getParent(group));
      }
   }
}
