package app.table.layout;

import java.awt.geom.Rectangle2D;
import java.util.Collection;

/**
 * A row as the snapping code sees it: its nested rows and its rectangle.
 */
public interface TableRow
{
   Collection getChildren();

   Rectangle2D getBounds();
}
