/*
 * When the layer shows guides, adds equal-spacing guides: for two visible nodes side by side with
 * a gap, a guide the same gap beyond each of them, so a moved node can keep that spacing. Guides
 * reach the layer's guide margin past the node they extend.
 */
package app.table;

import app.geom.Point;
import app.graph.Node;
import app.util.Keys;

import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public class SpacingGuideCollector extends AlignmentGuideCollector
{
   public SpacingGuideCollector(SnapGuideLayer layer, ViewGraph graph, Collection first, Collection second)
   {
      super(layer, graph, first, second);
   }

   public void collect(ViewGraph graph, Set nodes, Rectangle2D visible, boolean both)
   {
      if (!SnapGuideLayer.showGuidesOf(layer))
      {
         return;
      }
      double margin = SnapGuideLayer.guideMarginOf(layer);
      List shown = visibleNodes(graph, nodes, visible);
      for (int i = 0; i < shown.size(); i++)
      {
         Node na = (Node) shown.get(i);
         Rectangle2D a = new LayoutBounds(graph.getLayout(na));
         for (int j = 0; j < shown.size(); j++)
         {
            Node nb = (Node) shown.get(j);
            Rectangle2D b = new LayoutBounds(graph.getLayout(nb));
            double gap = b.getX() - a.getMaxX();
            // b right of a, overlapping in y: the moved left meets b's right plus the gap, the
            // moved right meets a's left minus the gap
            if (gap > 0.0 && a.getY() < b.getMaxY() && b.getY() < a.getMaxY())
            {
               add(new DistanceGuide((byte) 1, (byte) 4, new Point(b.getMaxX() + gap, b.getCenterY()), b.getY() - margin, b.getMaxY() + margin, Keys.of(nb, Boolean.TRUE), 0.8, gap), both);
               add(new DistanceGuide((byte) 1, (byte) 8, new Point(a.getX() - gap, a.getCenterY()), a.getY() - margin, a.getMaxY() + margin, Keys.of(na, Boolean.TRUE), 0.8, gap), both);
            }
            gap = b.getY() - a.getMaxY();
            // b below a, overlapping in x
            if (gap > 0.0 && a.getX() < b.getMaxX() && b.getX() < a.getMaxX())
            {
               add(new DistanceGuide((byte) 0, (byte) 1, new Point(b.getCenterX(), b.getMaxY() + gap), b.getX() - margin, b.getMaxX() + margin, Keys.of(nb, Boolean.FALSE), 0.8, gap), both);
               add(new DistanceGuide((byte) 0, (byte) 2, new Point(a.getCenterX(), a.getY() - gap), a.getX() - margin, a.getMaxX() + margin, Keys.of(na, Boolean.FALSE), 0.8, gap), both);
            }
         }
      }
   }
}
