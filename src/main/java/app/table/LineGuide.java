/*
 * A plain guide line; without a range it is unbounded until clipping narrows it.
 */
package app.table;

import app.geom.Point;

public class LineGuide extends GuideLine
{
   public LineGuide(byte orientation, byte kind, Point anchor, double start, double end, Object key, double weight)
   {
      super(orientation, kind, anchor, start, end, key, weight);
   }

   public LineGuide(byte orientation, byte kind, Point anchor, Object key, double weight)
   {
      super(orientation, kind, anchor, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, key, weight);
   }
}
