/*
 * Checks the table model behind a StructuredLayout. It covers the default one row and one column,
 * the 20 wide row and column headers, and adding, moving and removing lines. It also covers
 * clamping nodes into a row or column and finding rows at points. Each test builds its own
 * document with a HierarchyManager, so table children are real group children. The layout's size
 * tracks the grid, the bounds and its children.
 */
package app.table.layout;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import app.geom.Bounds;
import app.graph.Node;
import app.table.Document;
import app.table.hierarchy.HierarchyManager;

public class TableNodeTest
{
   private Document doc;
   private HierarchyManager hierarchy;
   private StructuredLayout t;
   private Table table;

   @Before
   public void setUp()
   {
      doc = new Document();
      hierarchy = new HierarchyManager(doc);
      t = table(100, 50);
      table = t.getTable();
   }

   /**
    * Positions the node's default layout first, then swaps in a StructuredLayout; the tests expect
    * the table at that same position.
    */
   private StructuredLayout table(double x, double y)
   {
      Node n = doc.createNode();
      doc.getLayout(n).setLocation(x, y);
      StructuredLayout layout = new StructuredLayout();
      doc.setLayout(n, layout);
      return layout;
   }

   /**
    * Centres the node 100,100 inside the owner before parenting it, then moves it to the requested
    * centre, which may lie outside the table.
    */
   private Node child(StructuredLayout owner, double cx, double cy)
   {
      Node n = doc.createNode();
      doc.setCenter(n, owner.getX() + 100, owner.getY() + 100);
      hierarchy.setParent(n, owner.getNode());
      doc.setCenter(n, cx, cy);
      return n;
   }

   @Test
   public void newTableHasOneRowAndColumnWithDefaults()
   {
      assertEquals(1, table.getRowCount());
      assertEquals(1, table.getColumnCount());
      assertEquals(t.getDefaultRowHeight(), table.getRow(0).getHeight(), 0);
      // The default width is 150 and the default height 100, which give the sizes below.
      assertEquals(t.getDefaultColumnWidth(), table.getColumn(0).getWidth(), 0);
      assertSame(TableNode.getDefaultBounds(), table.getBounds());
      assertSame(table, t.getRoot());
      // the box is the grid: row header 20 plus the column, column header 20 plus the row
      assertEquals(100, t.getX(), 0);
      // 170 is the 20 header plus one 150 column; 120 is the 20 header plus one 100 row.
      assertEquals(170, t.getWidth(), 0);
      assertEquals(120, t.getHeight(), 0);
   }

   @Test
   public void addAndMoveRowsAndColumns()
   {
      Row first = table.getRow(0);
      Row second = table.addRow();
      // A second row adds 100, giving 220.
      assertEquals(220, t.getHeight(), 0);
      // The new column is inserted at index 0 and widens the table to 20 + 150 + 150 = 320.
      Column column = table.addColumn(0);
      assertEquals(320, t.getWidth(), 0);
      assertSame(column, table.getColumn(0));

      table.moveRow(second, 0);
      assertEquals(Arrays.asList(new Object[] { second, first }), table.getRows());
      // The row under y 100 now starts at 50 + 20 = 70, the first row below the column header.
      assertEquals(70, table.getRowAt(150, 100).getBounds().getY(), 0);
      table.moveColumn(column, 1);
      assertSame(column, table.getColumn(1));

      // a nested row is not a top-level row of the table
      Row nested = first.addRow();
      table.moveRow(nested, 0);
      // Moving a nested row leaves the order of the top-level rows unchanged.
      assertSame(second, table.getRow(0));
   }

   @Test
   public void moveToRowClampsIntoTheRow()
   {
      table.getColumn(0).setWidth(180); // the row spans x 100..300
      Row row = table.addRow();
      // cy is the vertical centre of the second row, where moved nodes must end up.
      double cy = TableNode.getRowBounds(t, row).getCenterY();
      Node inside = child(t, 180, 100);
      Node left = child(t, 40, 0);

      table.moveToRow(left, row);
      table.moveToRow(inside, row);
      // The node centred at x 40 is clamped to the row's left end at 100, and its centre y is set
      // to the row's middle.
      assertEquals(100, doc.getCenterX(left), 0);
      assertEquals(cy, doc.getCenterY(left), 0);
      // A centre already inside the row's x range keeps its x.
      assertEquals(180, doc.getCenterX(inside), 0);
      assertEquals(cy, doc.getCenterY(inside), 0);
      // After the moves the table still updates itself and still uses BoundsCalculator as its
      // sizer.
      assertTrue(TableNode.isAutoUpdate(t));
      assertSame(BoundsCalculator.INSTANCE, doc.getNodeInfo(t.getNode()).getGroupSizer());
   }

   @Test
   public void moveToRowErrorsAndForeignNodes()
   {
      Row parent = table.getRow(0);
      parent.addRow();
      try
      {
         // A row that has nested rows cannot take a node and throws IllegalArgumentException.
         table.moveToRow(child(t, 0, 0), parent);
         fail();
      }
      catch (IllegalArgumentException expected)
      {
      }
      StructuredLayout other = table(500, 500);
      Node foreign = child(other, 10, 20);
      // Nodes owned by another table are not moved by this table's moveToRow or moveToColumn.
      table.moveToRow(foreign, (Row)parent.getChild(0));
      table.moveToColumn(foreign, table.getColumn(0));
      assertEquals(10, doc.getCenterX(foreign), 0);
      assertEquals(20, doc.getCenterY(foreign), 0);
      assertNull(table.getRowAt(foreign));
      // a row of another table is left alone too
      Node own = child(t, 0, 0);
      // A row of another table does not move a node of this table either.
      table.moveToRow(own, other.getTable().getRow(0));
      assertEquals(0, doc.getCenterX(own), 0);
   }

   @Test
   public void moveToColumnClampsIntoTheColumn()
   {
      Column column = table.addColumn();
      java.awt.geom.Rectangle2D b = column.getBounds();
      Node n = child(t, 0, 500);
      table.moveToColumn(n, column);
      assertEquals(b.getCenterX(), doc.getCenterX(n), 0);
      // A node far below is set to the column's centre x and clamped to the column's bottom edge.
      assertEquals(b.getMaxY(), doc.getCenterY(n), 0);
      Node inside = child(t, 0, 60);
      table.moveToColumn(inside, column);
      // A centre y already inside the column is kept.
      assertEquals(60, doc.getCenterY(inside), 0);
      assertSame(column, table.getColumnAt(inside));
   }

   @Test
   public void selectedRowsDepthFirstAndRowsAtPoints()
   {
      Row a = table.getRow(0);
      Row b = table.addRow();
      Row a1 = a.addRow();
      Row a2 = a.addRow();
      b.setSelected(true);
      a2.setSelected(true);
      a.setSelected(true);
      // Selected rows come depth first, a then its nested a2 then b, whatever order they were
      // selected in.
      assertEquals(Arrays.asList(new Object[] { a, a2, b }), table.getSelectedRows());
      assertTrue(table.getSelectedColumns().isEmpty());

      // a's header (left 20) belongs to a; its nested rows lie right of it
      assertSame(a, table.getRowAt(110, 100));
      assertSame(a1, table.getRowAt(150, 100));
      assertSame(a2, table.getRowAt(150, 200));
      // y 10 lies above the table, which starts at 50, so no row is found.
      assertNull(table.getRowAt(150, 10));
      // Finding the row of a node goes by the node's centre.
      assertSame(a2, table.getRowAt(child(t, 150, 200)));
   }

   @Test
   public void setBoundsRecomputesTheSize()
   {
      table.addColumn();
      table.setBounds(new Bounds(10, 5, 1, 2));
      // With top 10, left 5, bottom 1 and right 2, the width is 5 + 20 + 2 + 2 * 150 and the
      // height is 10 + 20 + 1 + 100.
      assertEquals(5 + 20 + 2 + 300, t.getWidth(), 0);
      assertEquals(10 + 20 + 1 + 100, t.getHeight(), 0);
      // Column 0 starts after left 5 and the 20 header; row 0 starts after top 10 and the 20
      // header.
      assertEquals(t.getX() + 25, table.getColumn(0).getBounds().getX(), 0);
      assertEquals(t.getY() + 30, table.getRow(0).getBounds().getY(), 0);
      // null falls back to the shared default bounds and the width returns to 320.
      table.setBounds(null);
      assertSame(TableNode.getDefaultBounds(), table.getBounds());
      assertEquals(320, t.getWidth(), 0);
   }

   @Test
   public void removeKeepsARowInTheTable()
   {
      Row a = table.getRow(0);
      // Removing the added row shrinks the table back to 120.
      table.addRow().remove();
      assertEquals(120, t.getHeight(), 0);
      Row a1 = a.addRow();
      a.remove();
      // Removing a row that has a nested row leaves the nested row as the table's only row.
      assertEquals(Arrays.asList(new Object[] { a1 }), table.getRows());
      a1.remove();
      // Removing the last row still leaves the table one line.
      assertEquals(1, table.lineCount());
   }

   @Test
   public void tableGrowsAroundAChildAndKeepsItsLanes()
   {
      table.addRow();
      table.addColumn();
      Node far = doc.createNode();
      // The child spans x 1000..1030, well right of the table at 100..420.
      doc.getLayout(far).setFrame(1000, 100, 30, 30);
      hierarchy.setParent(far, t.getNode());
      assertEquals(100, t.getX(), 0);
      assertEquals(50, t.getY(), 0);
      // The table keeps its origin and widens to 1030 - 100 = 930.
      assertEquals(930, t.getWidth(), 0);
      // The last column takes the extra width, so its right edge meets the child's.
      assertEquals(1030, table.getColumn(1).getBounds().getMaxX(), 0);
      assertEquals(2, table.getRowCount());
      // Rows are untouched: two rows give 20 + 2 * 100 = 220.
      assertEquals(220, t.getHeight(), 0);
   }
}
