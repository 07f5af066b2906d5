// Stand-in for the layout library's channel edge router: plain orthogonal paths with one or two bends.
package a.a.k;

import a.a.b7;
import a.a.bA;
import app.geom.Point;
import app.graph.DataLookup;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.table.EdgeView;
import app.table.TextLayout;

public class ad extends bA
{
   /** Key of the provider that tells which edges to route (all when none). */
   public static final Object h = "a.a.k.ad.h";

   private b7 finder = new ac();
   private a_ grid = new a_();

   public b7 b()
   {
      return finder;
   }

   public void c(b7 finder)
   {
      this.finder = finder;
   }

   public void b(a_ grid)
   {
      this.grid = grid;
   }

   /**
    * Routes each edge in scope from its source end to its target end: through a vertical channel
    * between the nodes when they are far enough apart side by side, else a horizontal one, else
    * with one bend. Ends that already line up get a straight path.
    */
   protected void f(app.table.LayoutGraph graph)
   {
      DataLookup scope = graph.getDataProvider(grid.key);
      double min = grid.minimumDistance;
      for (EdgeCursor ec = graph.edges(); ec.valid(); ec.next())
      {
         Edge edge = ec.edge();
         if (edge.getSource() == edge.getTarget() || (scope != null && !scope.getBool(edge)))
         {
            continue;
         }
         EdgeView view = graph.getEdgeView(edge);
         Point p = view.getSourcePort().getLocation();
         Point q = view.getTargetPort().getLocation();
         view.clearBends();
         if (p.x == q.x || p.y == q.y)
         {
            continue;
         }
         TextLayout s = graph.getLayout(edge.getSource());
         TextLayout t = graph.getLayout(edge.getTarget());
         TextLayout left = s.getX() <= t.getX() ? s : t;
         TextLayout right = left == s ? t : s;
         TextLayout top = s.getY() <= t.getY() ? s : t;
         TextLayout bottom = top == s ? t : s;
         double lo = left.getX() + left.getWidth() + min;
         double hi = right.getX() - min;
         if (lo <= hi)
         {
            double x = channel(lo, hi);
            view.addBend(x, p.y);
            view.addBend(x, q.y);
            continue;
         }
         lo = top.getY() + top.getHeight() + min;
         hi = bottom.getY() - min;
         if (lo <= hi)
         {
            double y = channel(lo, hi);
            view.addBend(p.x, y);
            view.addBend(q.x, y);
            continue;
         }
         view.addBend(q.x, p.y);
      }
   }

   /** The middle of the channel, moved onto the grid when grid routing is on and a grid line lies in it. */
   private double channel(double lo, double hi)
   {
      double c = (lo + hi) / 2;
      if (grid.grid && grid.spacing > 0)
      {
         double g = Math.round(c / grid.spacing) * grid.spacing;
         if (g < lo)
         {
            g += grid.spacing;
         }
         else if (g > hi)
         {
            g -= grid.spacing;
         }
         if (g >= lo && g <= hi)
         {
            c = g;
         }
      }
      return c;
   }
}
