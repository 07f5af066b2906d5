/*
 * Checks that a HierarchyManager registers itself as the document's grouping manager. Group nodes
 * fit their frames to their children, and nested groups count through their own fitted frames.
 * Removing a group hands its children to the group above it. A group whose sizer is disabled keeps
 * its frame.
 */
package app.table.hierarchy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import app.graph.Node;
import app.table.Document;
import app.table.TextLayout;
import app.table.grouping.GroupingManager;

public class HierarchyManagerTest
{
   private static void assertFrame(TextLayout layout, double x, double y, double w, double h)
   {
      assertEquals(x, layout.getX(), 0);
      assertEquals(y, layout.getY(), 0);
      assertEquals(w, layout.getWidth(), 0);
      assertEquals(h, layout.getHeight(), 0);
   }

   @Test
   public void testGroupsFitTheirChildrenAndARemovedGroupHandsThemUp()
   {
      Document doc = new Document();
      HierarchyManager hierarchy = new HierarchyManager(doc);
      // Building the manager is enough for GroupingManager.forGraph to return it for this
      // document.
      assertSame(hierarchy, GroupingManager.forGraph(doc));
      Node outer = hierarchy.createGroupNode(null);
      Node inner = hierarchy.createGroupNode(outer);
      Node n = doc.createNode();
      doc.getLayout(n).setFrame(100, 50, 30, 20);
      Node m = doc.createNode();
      doc.getLayout(m).setFrame(200, 50, 30, 20);
      hierarchy.setParent(n, inner);
      hierarchy.setParent(m, outer);
      // inner holds only n, so its frame is exactly n's 100,50,30,20.
      assertFrame(doc.getLayout(inner), 100, 50, 30, 20);
      // outer spans n at x 100..130, through inner, and m at x 200..230, giving x 100 and width
      // 130.
      assertFrame(doc.getLayout(outer), 100, 50, 130, 20);

      // Removing inner reparents n to outer, which then holds n and m.
      doc.removeNode(inner);
      assertSame(outer, hierarchy.getParent(n));
      assertEquals(2, hierarchy.getChildren(outer).size());

      doc.removeNode(m);
      // Once m is gone, outer shrinks back to n's frame.
      assertFrame(doc.getLayout(outer), 100, 50, 30, 20);

      // a disabled sizer leaves its group as it is
      Node k = doc.createNode();
      doc.getLayout(k).setFrame(0, 0, 10, 10);
      doc.getNodeInfo(outer).getGroupSizer().setEnabled(false);
      hierarchy.setParent(k, outer);
      // k lies at 0..10, outside outer's frame, yet the frame stays 100,50,30,20.
      assertFrame(doc.getLayout(outer), 100, 50, 30, 20);
   }
}
