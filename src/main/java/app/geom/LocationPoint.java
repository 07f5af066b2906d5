package app.geom;

/**
 * The location of a label.
 */
public class LocationPoint extends Point
{
   public LocationPoint(double x, double y)
   {
      super(x, y);
   }
}
