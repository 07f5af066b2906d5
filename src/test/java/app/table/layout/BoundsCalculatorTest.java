/*
 * Checks BoundsCalculator, the group sizer used by tables. A dirty group layout grows to its
 * minimum size and is then marked clean. A table's insets are its bounds plus a 20 header on the
 * top and left sides. A table grows to its minimum size when a child is added.
 */
package app.table.layout;

import static org.junit.Assert.*;

import org.junit.Test;

import app.geom.Bounds;
import app.geom.Size;
import app.graph.Node;
import app.table.Document;
import app.table.SizeConstraints;
import app.table.group.GroupNodeLayout;
import app.table.hierarchy.HierarchyManager;

public class BoundsCalculatorTest
{
   /**
    * Builds a fresh document holding one GroupNodeLayout at 5,6 with the given size and a minimum
    * size of 80 by 10. It marks the layout dirty and runs updateBounds once.
    */
   private GroupNodeLayout group(double w, double h)
   {
      Document doc = new Document();
      Node n = doc.createNode();
      GroupNodeLayout layout = new GroupNodeLayout();
      doc.setLayout(n, layout);
      layout.setFrame(5, 6, w, h);
      layout.setSizeConstraints(new SizeConstraints(new Size(80, 10)));
      layout.setDirty(true);
      BoundsCalculator.INSTANCE.updateBounds(layout);
      return layout;
   }

   @Test
   public void dirtyGroupGrowsToItsMinimum()
   {
      // 50 by 20 becomes 80 by 20: only the width is below its minimum, the x stays 5, and the
      // dirty flag is cleared.
      GroupNodeLayout small = group(50, 20);
      assertFalse(small.isDirty());
      assertEquals(5, small.getX(), 0);
      assertEquals(80, small.getWidth(), 0);
      assertEquals(20, small.getHeight(), 0);

      // 90 by 30 is already above 80 by 10 and keeps its size.
      GroupNodeLayout large = group(90, 30);
      assertEquals(90, large.getWidth(), 0);
      assertEquals(30, large.getHeight(), 0);
   }

   @Test
   public void tableInsetsAreItsExtents()
   {
      StructuredLayout t = new StructuredLayout();
      // Bounds(1, 2, 3, 4) gives top 21 and left 22, so the 20 header is added only to the first
      // two values.
      t.getTable().setBounds(new Bounds(1, 2, 3, 4));
      Bounds b = BoundsCalculator.INSTANCE.getBounds(t);
      assertEquals(21, b.top, 0);
      assertEquals(22, b.left, 0);
      assertEquals(3, b.bottom, 0);
      assertEquals(4, b.right, 0);
      // A plain group layout has no header, so its left inset is 0.
      assertEquals(0, BoundsCalculator.INSTANCE.getBounds(new GroupNodeLayout()).left, 0);
   }

   @Test
   public void tableGrowsToItsMinimumSize()
   {
      Document doc = new Document();
      HierarchyManager hierarchy = new HierarchyManager(doc);
      StructuredLayout t = new StructuredLayout();
      doc.setLayout(doc.createNode(), t);
      t.setSizeConstraints(new SizeConstraints(new Size(800, 500)));
      Node child = doc.createNode();
      // The child is centred at 100,80 before it is parented; setParent then triggers the resize
      // to 800 by 500.
      doc.setCenter(child, 100, 80);
      hierarchy.setParent(child, t.getNode());
      assertEquals(800, t.getWidth(), 0);
      assertEquals(500, t.getHeight(), 0);
      // The single column takes the extra width: 800 minus the 20 row header gives 780.
      assertEquals(780, t.getTable().getColumn(0).getWidth(), 0);
   }
}
