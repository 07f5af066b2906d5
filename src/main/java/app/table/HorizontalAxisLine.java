/*
 * The horizontal line through the drag origin that the axis lock keeps the pointer on.
 */
package app.table;

import app.geom.Point;

public class HorizontalAxisLine implements SnapTarget
{
   final double y;

   public HorizontalAxisLine(SnapGuideLayer layer, Point pointer)
   {
      y = layer.getOrigin().y;
   }
}
