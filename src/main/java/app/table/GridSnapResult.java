/*
 * Snaps the dragged items to a grid of the given spacing. Each SnapGrid is one moving item; the
 * item needing the smallest move decides, and an axis it may not move on stays as it is.
 */
package app.table;

import app.geom.Point;
import app.geom.Vector;

import java.util.List;

public class GridSnapResult extends SnapResult
{
   private double spacing;
   private Point origin;
   private List grids;

   public GridSnapResult(double score, View view, double spacing, Point origin, List grids)
   {
      super(score, false, 0.0);
      this.spacing = spacing;
      this.origin = origin;
      this.grids = grids;
   }

   // Takes part on both axes.
   public boolean snaps(boolean x)
   {
      return true;
   }

   public Point snap(Point p)
   {
      double dx = p.x - origin.x;
      double dy = p.y - origin.y;
      SnapGrid best = null;
      double bestMax = 0.0;
      double bestMin = 0.0;
      for (int i = 0; i < grids.size(); i++)
      {
         SnapGrid grid = (SnapGrid) grids.get(i);
         double max = grid.maxDistance(spacing, dx, dy);
         double min = grid.minDistance(spacing, dx, dy);
         if (best == null || max < bestMax || max == bestMax && min < bestMin)
         {
            best = grid;
            bestMax = max;
            bestMin = min;
         }
      }
      if (best == null)
      {
         return p;
      }
      Vector v = best.computeSnap(spacing, dx, dy);
      double x = v.getX() == Double.MAX_VALUE ? p.x : p.x + v.getX();
      double y = v.getY() == Double.MAX_VALUE ? p.y : p.y + v.getY();
      return new Point(x, y);
   }
}
