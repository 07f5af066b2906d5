/*
 * A guide offset from a side by a gap; the anchor already includes the gap.
 */
package app.table;

import app.geom.Point;

public class DistanceGuide extends GuideLine
{
   public DistanceGuide(byte orientation, byte kind, Point anchor, double start, double end, Object key, double weight, double distance)
   {
      super(orientation, kind, anchor, start, end, key, weight);
   }
}
