/*
 * Checks ChildPlacer, which places labels along a table row, and GroupPlacer, which does the same
 * along a column. computeX turns a label rectangle into a LaneParameter holding a lane key, an
 * inside flag and a ratio. computeNodeLocation turns that parameter back into a point. The key
 * also lets labels be looked up from their rows and columns.
 */
package app.table.layout;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import app.geom.Point;
import app.geom.Rect;
import app.geom.Size;
import app.table.IconLabelModel;

public class ChildPlacerTest
{
   // at 0,0 the only row spans x 0..170 and y 20..120
   private final StructuredLayout t = new StructuredLayout();
   private final ChildPlacer placer = new ChildPlacer();

   /**
    * Compares the lane key by identity, the inside flag exactly and the ratio within 1e-9.
    */
   private void assertParameter(boolean inside, double ratio, LaneParameter p, TableSection row)
   {
      assertSame(row.key, p.key);
      assertEquals(inside, p.inside);
      assertEquals(ratio, p.ratio, 1e-9);
   }

   @Test
   public void computeXAndBack()
   {
      TableSection row = (TableSection)t.getTable().getRow(0);
      Size size = new Size(20, 10);

      // A rectangle wholly left of the row, at x -50, counts as outside with ratio 0.
      LaneParameter left = placer.computeX(new Rect(-50, 0, 20, 10), row);
      assertParameter(false, 0.0, left, row);
      Point p = placer.computeNodeLocation(size, row, left);
      // Outside at ratio 0 puts the 20 wide node at 0 - 3 - 20 = -23, a 3 gap left of the row. y
      // 65 is the row's centre 70 minus half the height 10.
      assertEquals(-23, p.x, 0);
      assertEquals(65, p.y, 0);

      // inside, the ratio runs over 170 - 20 - 2 * 3 from x 3
      LaneParameter inside = placer.computeX(new Rect(50, 0, 20, 10), row);
      assertParameter(true, 47.0 / 144, inside, row);
      p = placer.computeNodeLocation(size, row, inside);
      // Going back gives 3 + 47/144 * 144 = 50, the x that went in.
      assertEquals(50, p.x, 1e-9);
      assertEquals(65, p.y, 0);
      // x 1 lies before the lane's start at 3, so the ratio clamps to 0 while the label stays
      // inside.
      assertParameter(true, 0.0, placer.computeX(new Rect(1, 0, 20, 10), row), row);

      // Past the row's right end at 170 the label is outside with ratio 1 and is placed at 170 + 3
      // = 173.
      LaneParameter right = placer.computeX(new Rect(200, 0, 20, 10), row);
      assertParameter(false, 1.0, right, row);
      assertEquals(173, placer.computeNodeLocation(size, row, right).x, 0);
   }

   @Test
   public void labelsFindTheirRowsAndColumns()
   {
      Row nested = t.getTable().getRow(0).addRow();
      IconLabelModel label = new IconLabelModel("lane");
      // The label is tied to the nested row, inside, halfway along.
      label.setModel(placer, ChildPlacer.newPosition(nested, true, 0.5));
      t.addItem(label);
      IconLabelModel other = new IconLabelModel("other");
      t.addItem(other);

      assertSame(nested, ChildPlacer.fromCell(label));
      // A label that has no placer model belongs to no row.
      assertNull(ChildPlacer.fromCell(other));
      assertSame(nested, ChildPlacer.create(t, label.getKey()));
      // Only labels on exactly that row are linked, so the parent row's list is empty.
      assertEquals(Arrays.asList(new Object[] { label }), ChildPlacer.getLinkedCells(nested));
      assertTrue(ChildPlacer.getLinkedCells(t.getTable().getRow(0)).isEmpty());

      Column column = t.getTable().getColumn(0);
      // GroupPlacer resolves a column key to the column, while the row key held by the label
      // resolves to null.
      assertSame(column, GroupPlacer.create(t, new LaneParameter(((TableSection)column).key, true, 0)));
      assertNull(GroupPlacer.create(t, label.getKey()));
   }

   /**
    * Attaches the model and parameter before adding the label to t, so its location is computed
    * against t's table.
    */
   private IconLabelModel label(LanePlacer model, Object parameter)
   {
      IconLabelModel label = new IconLabelModel("lane");
      label.setModel(model, parameter);
      t.addItem(label);
      return label;
   }

   @Test
   public void laneLabelsLieInTheirLanes()
   {
      // at 380,40 row 1 spans x 380..700 and y 160..260; column 1 spans x 550..700
      t.setLocation(380, 40);
      t.getTable().addRow();
      t.getTable().addRow();
      Column column = t.getTable().addColumn();
      Row row = t.getTable().getRow(1);
      IconLabelModel in = label(placer, ChildPlacer.newPosition(row, true, 0));
      IconLabelModel out = label(placer, ChildPlacer.newPosition(row, false, 0));
      IconLabelModel top = label(new GroupPlacer(), GroupPlacer.newPosition(column, true, 0));

      // The inside label at ratio 0 starts at 380 + 3 = 383 and is centred on row 1's mid height
      // of 210.
      assertEquals(383, in.location().x, 1e-9);
      assertEquals(210, in.location().y + in.getSize().height / 2, 1e-9);
      // The outside label at ratio 0 ends 3 left of the row, at 377.
      assertEquals(377, out.location().x + out.getSize().width, 1e-9);
      // The column label is centred on column 1 at (550 + 700) / 2 = 625 and starts 3 below the
      // table's top at 40.
      assertEquals(625, top.location().x + top.getSize().width / 2, 1e-9);
      assertEquals(43, top.location().y, 1e-9);
   }
}
