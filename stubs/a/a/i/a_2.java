// Stand-in for the layout library's random layouter: seeded random node places inside a rectangle.
package a.a.i;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Random;

import a.a.bA;
import a.a.bV;
import app.graph.NodeCursor;
import app.table.TextLayout;

public class a_2 extends bA
{
   private bV settings = new bV();
   private Rectangle area = new Rectangle(0, 0, 500, 500);
   private long seed;

   public bV e()
   {
      return settings;
   }

   /** Sets the rectangle the nodes are placed in. */
   public void a(Rectangle area)
   {
      this.area = new Rectangle(area);
   }

   public void a(long seed)
   {
      this.seed = seed;
   }

   /** Places each node wholly inside the area, drawing again (up to 100 times) while it comes too near a placed one. */
   protected void f(app.table.LayoutGraph graph)
   {
      Random random = new Random(seed);
      double gap = settings.a();
      ArrayList placed = new ArrayList();
      for (NodeCursor nc = graph.nodes(); nc.valid(); nc.next())
      {
         TextLayout layout = graph.getLayout(nc.node());
         double w = layout.getWidth();
         double h = layout.getHeight();
         Rectangle2D.Double box = new Rectangle2D.Double(0, 0, w + gap, h + gap);
         for (int i = 0; i < 100; i++)
         {
            box.x = area.x + random.nextDouble() * Math.max(0, area.width - w);
            box.y = area.y + random.nextDouble() * Math.max(0, area.height - h);
            if (!overlaps(placed, box))
            {
               break;
            }
         }
         layout.setLocation(box.x, box.y);
         placed.add(box);
      }
   }

   private static boolean overlaps(ArrayList placed, Rectangle2D box)
   {
      for (int i = 0; i < placed.size(); i++)
      {
         if (((Rectangle2D) placed.get(i)).intersects(box))
         {
            return true;
         }
      }
      return false;
   }
}
