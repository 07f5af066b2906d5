/*
 * The box of a node layout as a rectangle.
 */
package app.table;

import java.awt.geom.Rectangle2D;

public class LayoutBounds extends Rectangle2D.Double
{
   public LayoutBounds(TextLayout layout)
   {
      super(layout.getX(), layout.getY(), layout.getWidth(), layout.getHeight());
   }
}
