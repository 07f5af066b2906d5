package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Paints itself and reports the bounds it paints in.
 */
interface Paintable
{
   void paint(Graphics2D g);

   Rectangle getBounds();
}
