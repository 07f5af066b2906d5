package app.table.layout;

import java.awt.geom.Rectangle2D;
import java.util.Collection;

/**
 * A column as the snapping code sees it: its nested columns and its rectangle.
 */
public interface TableColumn
{
   Collection getChildren();

   Rectangle2D getBounds();
}
