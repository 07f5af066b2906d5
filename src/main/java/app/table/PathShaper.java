package app.table;

import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

/**
 * Strategy receiving an edge view, a shape group, a path and bounds through paintShape.
 */
public interface PathShaper
{
   void paintShape(
         EdgeView edgeView,
         ShapeGroup group,
         GeneralPath path,
         Rectangle2D bounds);
}
