/*
 * Tests which selected parts of a document SelectAction deletes under a given mask. setUp builds
 * nodes a, b and c with edges ab, bc and ac, plus a port and two labels on a. It adds two bends
 * and an edge label on ab, a group with one child, and a table node with two rows and two columns.
 * Each test selects some of these, runs the action through delete and checks what is left. Parts
 * that depend on a removed part, such as an edge whose end port goes, are removed with it.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import org.junit.Before;
import org.junit.Test;

import app.graph.Edge;
import app.graph.Node;
import app.table.hierarchy.GroupSizer;
import app.table.hierarchy.HierarchyManager;
import app.table.layout.Row;
import app.table.layout.StructuredLayout;
import app.table.layout.Table;

public class SelectActionTest
{
   private Document doc;
   private View view;
   private HierarchyManager hierarchy;
   private Node a;
   private Node b;
   private Node c;
   private Node group;
   private Node child;
   private Node tableNode;
   private Table table;
   private Edge ab;
   private Edge bc;
   private Edge ac;
   private AnchorPoint port;
   private IconLabelModel label;
   private Bend bend;
   private Block edgeLabel;

   @Before
   public void setUp()
   {
      doc = new Document();
      view = new View(doc);
      hierarchy = new HierarchyManager(doc);
      a = doc.createNode();
      b = doc.createNode();
      c = doc.createNode();
      TextLayout la = doc.getLayout(a);
      // The port sits on a, and both portLabel and ac's source end are bound to it, so removing
      // the port takes both along.
      port = new AnchorPoint(15, 0);
      la.addPoint(port);
      label = new IconLabelModel("a");
      la.addItem(label);
      IconLabelModel portLabel = new IconLabelModel("p");
      portLabel.setModel(new PointConstraint(), port);
      la.addItem(portLabel);
      ab = doc.createEdge(a, b);
      bend = doc.getEdgeView(ab).addBend(10, 50);
      doc.getEdgeView(ab).addBend(20, 50);
      edgeLabel = new Block("ab");
      doc.getEdgeView(ab).addBlock(edgeLabel);
      bc = doc.createEdge(b, c);
      ac = doc.createEdge(a, c);
      doc.getEdgeView(ac).getSourcePort().setAnchor(port);
      group = hierarchy.createGroupNode(null);
      child = doc.createNode();
      hierarchy.setParent(child, group);
      tableNode = doc.createNode();
      StructuredLayout tableLayout = new StructuredLayout();
      doc.setLayout(tableNode, tableLayout);
      table = tableLayout.getTable();
      // After these calls the table has two rows and two columns, as the tests assert.
      table.addRow();
      table.addColumn();
   }

   private void delete(SelectAction action, int mask)
   {
      action.setMask(mask);
      action.actionPerformed(new ActionEvent(view, ActionEvent.ACTION_PERFORMED, null));
   }

   private void delete(int mask)
   {
      delete(new SelectAction(view), mask);
   }

   @Test
   public void testDeletesSelectedEdgeBendAndEdgeLabel()
   {
      doc.setSelected(bc, true);
      bend.setSelected(true);
      edgeLabel.setSelected(true);
      delete(new SelectAction(view).getMask());

      // Deleting an edge leaves its end nodes; on ab only the unselected bend at x 20 remains, and
      // no label.
      assertFalse(doc.contains(bc));
      assertTrue(doc.contains(b) && doc.contains(c) && doc.contains(ab));
      EdgeView ev = doc.getEdgeView(ab);
      assertEquals(1, ev.bendCount());
      assertEquals(20, ev.getBend(0).getX(), 0);
      assertEquals(0, ev.blockCount());
   }

   @Test
   public void testTwoSelectedBendsInARowBothGo()
   {
      EdgeView ev = doc.getEdgeView(ab);
      ev.getBend(0).setSelected(true);
      ev.getBend(1).setSelected(true);
      delete(new SelectAction(view).getMask());

      // The two selected bends are adjacent, and removing the first must not cause the second to
      // be skipped.
      assertEquals(0, ev.bendCount());
   }

   @Test
   public void testDeleteKeyOfTheView()
   {
      // Building a Router on the view binds the plain Delete key in the view's input and action
      // maps to deleting the selection.
      new Router(view);
      doc.setSelected(bc, true);
      Object key = view.getInputMap().get(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
      view.getActionMap().get(key).actionPerformed(
         new ActionEvent(view, ActionEvent.ACTION_PERFORMED, null));

      assertFalse(doc.contains(bc));
      // Of the three edges only bc goes, leaving ab and ac.
      assertEquals(2, doc.edgeCount());
   }

   @Test
   public void testNodeGoesWithItsEdgesAndLabelOrPortGoesAlone()
   {
      doc.setSelected(a, true);
      delete(new SelectAction(view).getMask());
      assertFalse(doc.contains(a) || doc.contains(ab) || doc.contains(ac));
      assertTrue(doc.contains(b) && doc.contains(c) && doc.contains(bc));

      // setUp runs again to build a fresh document before the second half.
      setUp();
      label.setSelected(true);
      port.setSelected(true);
      delete(new SelectAction(view).getMask());
      TextLayout la = doc.getLayout(a);
      assertTrue(doc.contains(a) && doc.contains(ab));
      // the port takes its label and the edge bound to it along
      assertEquals(0, la.itemCount());
      assertEquals(0, la.pointCount());
      assertFalse(doc.contains(ac));
   }

   @Test
   public void testTableRowGoesOnlyWithAllMask()
   {
      Row first = table.getRow(0);
      first.setSelected(true);
      delete(new SelectAction(view).getMask());
      // The default mask leaves a selected row in place, so two rows remain.
      assertEquals(2, table.getRowCount());

      // With ALL_MASK the row goes, but the table node and both columns stay.
      delete(SelectAction.ALL_MASK);
      assertTrue(doc.contains(tableNode));
      assertEquals(1, table.getRowCount());
      assertFalse(table.getRows().contains(first));
      assertEquals(2, table.getColumnCount());
   }

   @Test
   public void testEdgeWithoutSelectNodesGoesOnlyWithItsEndPort()
   {
      doc.setSelected(ab, true);
      doc.setSelected(ac, true);
      port.setSelected(true);
      // Without SELECT_NODES the selected edges are not deleted on their own account; ac goes only
      // because its source port is deleted, while ab stays.
      delete(SelectAction.ALL_MASK & ~SelectAction.SELECT_NODES);

      assertTrue(doc.contains(ab));
      assertFalse(doc.contains(ac));
   }

   @Test
   public void testDraggingSwitchesTheGroupSizerOffWhileItsChildGoes()
   {
      final GroupSizer sizer = doc.getNodeInfo(group).getGroupSizer();
      // A one-element array lets the anonymous subclass record a value, since it can capture only
      // final locals.
      final boolean[] enabledWhileRemoving = { true };
      SelectAction action = new SelectAction(view)
      {
         protected void commitItem(Document doc, Node shape)
         {
            enabledWhileRemoving[0] = sizer.isEnabled();
            super.commitItem(doc, shape);
         }
      };
      // While dragging, the group's sizer is off during commitItem for the child and on again
      // afterwards.
      action.setDragging(true);
      doc.setSelected(child, true);
      delete(action, action.getMask());

      assertFalse(doc.contains(child));
      assertTrue(doc.contains(group));
      assertFalse(enabledWhileRemoving[0]);
      assertTrue(sizer.isEnabled());
   }

   @Test
   public void testNothingSelectedChangesNothing()
   {
      delete(SelectAction.ALL_MASK);

      // The six nodes are a, b, c, group, child and the table node; every other count is still the
      // one setUp built.
      assertEquals(6, doc.nodeCount());
      assertEquals(3, doc.edgeCount());
      assertEquals(2, doc.getEdgeView(ab).bendCount());
      assertEquals(1, doc.getEdgeView(ab).blockCount());
      assertEquals(2, doc.getLayout(a).itemCount());
      assertEquals(1, doc.getLayout(a).pointCount());
      assertSame(group, hierarchy.getParent(child));
      assertEquals(2, table.getRowCount());
      assertEquals(2, table.getColumnCount());
   }
}
