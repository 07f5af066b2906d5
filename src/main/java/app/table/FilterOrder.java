package app.table;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;

import app.geom.Point;

/**
 * The plain order (edges, then nodes; nodes first when smooth) of only the elements that meet the
 * visible area of the outer settings' view.
 */
class FilterOrder
   extends DefaultOrder
{
   private final RenderSettings outer;

   FilterOrder(RenderSettings outer, SyntheticTag tag)
   {
      this.outer = outer;
   }

   ArrayList list(Document doc, int flags)
   {
      View view = outer.getView();
      Rectangle2D area = view.getVisibleRect();
      ArrayList rv = super.list(doc, flags);
      for (Iterator i = rv.iterator(); i.hasNext();)
      {
         Object o = i.next();
         if (o instanceof TextLayout ? !meets(area, (TextLayout)o) : !meets(area, (EdgeView)o))
         {
            i.remove();
         }
      }
      return rv;
   }

   private static boolean meets(Rectangle2D area, TextLayout layout)
   {
      return area.intersects(layout.getX(), layout.getY(), layout.getWidth(), layout.getHeight());
   }

   /** Whether a segment of the edge's path meets the area. */
   private static boolean meets(Rectangle2D area, EdgeView edge)
   {
      Point last = edge.getSourcePort().getLocation();
      for (BendCursor bc = edge.bends(); bc.ok(); bc.next())
      {
         Point p = bc.bend().getLocation();
         if (area.intersectsLine(last.x, last.y, p.x, p.y))
         {
            return true;
         }
         last = p;
      }
      Point p = edge.getTargetPort().getLocation();
      return area.intersectsLine(last.x, last.y, p.x, p.y);
   }
}
