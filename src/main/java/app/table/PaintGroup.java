/*
 * A list of Paintable elements that paints them in list order and reports their combined bounds.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

class PaintGroup
   extends app.graph.ItemList
   implements Paintable
{
   public void paint(Graphics2D g)
   {
      for (app.graph.ItemCursor i = cursor();
            i.valid(); i.next())
      {
         Paintable paint =
            (Paintable)i.current();
         paint.paint(g);
      }
   }

   public Rectangle getBounds()
   {
      if (isEmpty())
      {
         // A negative width and height mark the empty result.
         return new Rectangle(0, 0, -1, -1);
      }

      app.graph.ItemCursor i = cursor();
      // The bounds of the first element start the accumulator, and app.geom.Rects.union then
      // writes each later element's union into rv.
      Rectangle rv =
      ((Paintable)i.current()).getBounds().getBounds();

      for (i.next(); i.valid(); i.next())
      {
         Rectangle bounds =
            ((Paintable)i.current())
               .getBounds();
         app.geom.Rects.union(bounds, rv, rv);
      }

      return rv;
   }
}
