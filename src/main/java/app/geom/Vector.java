/*
 * Holds dx and dy in private final fields, which are readable only through getX and getY.
 */
package app.geom;

/**
 * An offset in world coordinates.
 */
public class Vector
{
   private final double dx;
   private final double dy;

   public Vector(double dx, double dy)
   {
      this.dx = dx;
      this.dy = dy;
   }

   public double getX()
   {
      return dx;
   }

   public double getY()
   {
      return dy;
   }
}
