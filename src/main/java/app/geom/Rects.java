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
      int x1 = Math.min(a.x, b.x);
      int y1 = Math.min(a.y, b.y);
      int x2 = Math.max(a.x + a.width, b.x + b.width);
      int y2 = Math.max(a.y + a.height, b.y + b.height);
      dest.setBounds(x1, y1, x2 - x1, y2 - y1);
   }
}
