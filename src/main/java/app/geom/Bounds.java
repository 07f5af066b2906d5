package app.geom;

/**
 * Insets: the space kept free at the top, left, bottom and right.
 */
public class Bounds
{
   public final double top;
   public final double left;
   public final double bottom;
   public final double right;

   public Bounds(double top, double left, double bottom, double right)
   {
      this.top = top;
      this.left = left;
      this.bottom = bottom;
      this.right = right;
   }
}
