package app.table.layout;

import app.geom.Point;
import app.geom.Rect;
import app.geom.Size;

import java.awt.geom.Rectangle2D;
import java.util.Collection;

/**
 * The column counterpart of ChildPlacer: places a box along a column's height and centres it
 * horizontally on the column.
 */
public final class GroupPlacer extends LanePlacer
{
   public GroupPlacer()
   {
      super(3.0);
   }

   LaneParameter computeX(Rect box, TableSection section)
   {
      final double centerY = box.y + box.height * 0.5;
      final Rectangle2D bounds = section.getBounds();

      if (centerY < bounds.getY())
      {
         return new LaneParameter(section.key, false, 0.0);
      }
      else if (centerY > bounds.getMaxY())
      {
         return new LaneParameter(section.key, false, 1.0);
      }
      final double height = bounds.getHeight() - box.height - 2 * getInset();
      final double minY = bounds.getY() + getInset();
      final double ratio = (box.y - minY) / height;
      return new LaneParameter(section.key, true, Math.max(0.0, Math.min(1.0, ratio)));
   }

   Point computeNodeLocation(Size size, TableSection section, LaneParameter parameter)
   {
      final Rectangle2D bounds = section.getBounds();
      final double x = bounds.getCenterX() - size.width * 0.5;
      double y;

      if (parameter.inside)
      {
         y = bounds.getY() + getInset() + (bounds.getHeight() - size.height - 2 * getInset()) * parameter.ratio;
      }
      else if (parameter.ratio < 0.5)
      {
         y = bounds.getY() - size.height - getInset();
      }
      else
      {
         y = bounds.getMaxY() + getInset();
      }
      return new Point(x, y);
   }

   Collection getItems(Table table)
   {
      return table.getColumns();
   }

   /** The column, nested ones included, that a label parameter names, or null. */
   public static GroupNode create(TableNode table, Object parameter)
   {
      return (Column)findLane(table, new GroupPlacer(), toParameter(parameter));
   }

   /** The label parameter for a place in or beside the column, as ChildPlacer.newPosition for a row. */
   public static Object newPosition(Column column, boolean inside, double ratio)
   {
      return new LaneParameter(((TableSection)column).key, inside, ratio);
   }
}
