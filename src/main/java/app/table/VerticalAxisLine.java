/*
 * The vertical line through the drag origin that the axis lock keeps the pointer on.
 */
package app.table;

import app.geom.Point;

public class VerticalAxisLine implements SnapTarget
{
   final double x;

   public VerticalAxisLine(SnapGuideLayer layer, Point pointer)
   {
      x = layer.getOrigin().x;
   }
}
