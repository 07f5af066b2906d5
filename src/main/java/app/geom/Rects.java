package app.geom;

import java.awt.Rectangle;

/**
 * Rectangle helpers.
 */
public final class Rects
{
   private Rects()
   {
   }

   /** Stores the union of a and b in dest, which may be a or b. */
   public static void union(Rectangle a, Rectangle b, Rectangle dest)
   {
      dest.setBounds(a.union(b));
   }
}
