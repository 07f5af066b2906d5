/*
 * An axis-parallel path segment that shifts sideways as a unit: at one x and free in x, or at one
 * y and free in y. snapTo tests it, shifted by the drag offset, against one guide.
 */
package app.table;

import app.geom.Point;

public class SegmentPair
{
   private SnapItem first;
   private SnapItem second;

   public SegmentPair(SnapItem first, SnapItem second)
   {
      this.first = first;
      this.second = second;
   }

   public SnapResult snapTo(GuideLine guide, Point origin, double dx, double dy, double distance)
   {
      Point p = first.getLocation();
      Point q = second.getLocation();
      boolean vertical = p.x == q.x && !first.isFixedX() && !second.isFixedX();
      if (guide.getOrientation() != (vertical ? 1 : 0))
      {
         return SnapResult.NONE;
      }
      // position across the guide, and the span along it, after the shift
      double at = vertical ? p.x + dx : p.y + dy;
      double firstAlong = vertical ? shift(p.y, first.isFixedY(), dy) : shift(p.x, first.isFixedX(), dx);
      double secondAlong = vertical ? shift(q.y, second.isFixedY(), dy) : shift(q.x, second.isFixedX(), dx);
      double delta = (vertical ? guide.getAnchor().x : guide.getAnchor().y) - at;
      if (Math.abs(delta) >= distance || Math.max(firstAlong, secondAlong) < guide.getStart() || Math.min(firstAlong, secondAlong) > guide.getEnd())
      {
         return SnapResult.NONE;
      }
      double score = (distance - Math.abs(delta)) * guide.getWeight();
      return SnapResult.create(score, guide, vertical, vertical ? origin.x + dx + delta : origin.y + dy + delta);
   }

   private static double shift(double v, boolean fixed, double d)
   {
      return fixed ? v : v + d;
   }
}
