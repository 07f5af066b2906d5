package app.table.layout;

/**
 * A label parameter of a LanePlacer: the section key, whether the box lies inside the section,
 * and its ratio along the section (or its side when outside).
 */
final class LaneParameter
{
   final Object key;
   final boolean inside;
   final double ratio;

   LaneParameter(Object key, boolean inside, double ratio)
   {
      this.key = key;
      this.inside = inside;
      this.ratio = ratio;
   }
}
