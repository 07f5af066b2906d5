/*
 * Adds guides for the candidate nodes that lie in the view's visible area. This one, when the
 * layer shows anchors, adds center lines through each node's ports, so moved centers and items
 * line up with them. With both set the guides go to the second collection as well.
 */
package app.table;

import app.geom.Point;
import app.graph.Node;
import app.util.Keys;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AlignmentGuideCollector
{
   final SnapGuideLayer layer;
   final Collection first;
   final Collection second;

   public AlignmentGuideCollector(SnapGuideLayer layer, ViewGraph graph, Collection first, Collection second)
   {
      this.layer = layer;
      this.first = first;
      this.second = second;
   }

   public void collect(ViewGraph graph, Set nodes, Rectangle2D visible, boolean both)
   {
      if (!SnapGuideLayer.showAnchorsOf(layer))
      {
         return;
      }
      List shown = visibleNodes(graph, nodes, visible);
      for (int i = 0; i < shown.size(); i++)
      {
         Node node = (Node) shown.get(i);
         TextLayout layout = graph.getLayout(node);
         for (int j = 0; j < layout.pointCount(); j++)
         {
            Point p = layout.getPoint(j).getLocation();
            add(new LineGuide((byte) 0, (byte) 16, p, Keys.of(node, Boolean.FALSE), 0.6), both);
            add(new LineGuide((byte) 1, (byte) 16, p, Keys.of(node, Boolean.TRUE), 0.6), both);
         }
      }
   }

   void add(GuideLine guide, boolean both)
   {
      first.add(guide);
      if (both)
      {
         second.add(guide);
      }
   }

   // Snappable nodes whose box meets the visible area, given in diagram coordinates.
   List visibleNodes(ViewGraph graph, Set nodes, Rectangle2D world)
   {
      List shown = new ArrayList();
      for (Iterator it = nodes.iterator(); it.hasNext();)
      {
         Node node = (Node) it.next();
         TextLayout layout = graph.getLayout(node);
         if (layer.isSnappable(layout) && new LayoutBounds(layout).intersects(world))
         {
            shown.add(node);
         }
      }
      return shown;
   }
}
