/*
 * One dragged or neighbouring point of an edge path. The kind is a mask of the axes the item moves
 * on with the drag: bit 1 x, bit 2 y; 0 stays put, 3 moves freely.
 */
package app.table;

import app.geom.Point;

public abstract class SnapItem
{
   private Point location;
   private byte kind;

   SnapItem(Point location, byte kind)
   {
      this.location = location;
      this.kind = kind;
   }

   public Point getLocation()
   {
      return location;
   }

   public boolean isFixedX()
   {
      return (kind & 1) == 0;
   }

   public boolean isFixedY()
   {
      return (kind & 2) == 0;
   }
}
