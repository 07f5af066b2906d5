/*
 * What the hierarchy knows of one node: its parent, its children, whether it is a group and the
 * group's sizer.
 */
package app.table.hierarchy;

import java.util.ArrayList;

public class NodeInfo
{
   app.graph.Node parent;
   final ArrayList children = new ArrayList();
   boolean group;
   app.table.group.BoundsPolicy sizer;

   public boolean isGroup()
   {
      return group;
   }

   /** The sizer of a group node, or null. */
   public GroupSizer getGroupSizer()
   {
      return sizer;
   }
}
