/*
 * Checks that ChannelEdgeRouter routes edges as horizontal and vertical segments between node
 * centres. A first run routes every edge. A second run registers a selection lookup under ad.h,
 * and only the selected edge is rerouted. The test also checks that each run leaves the ad.h
 * provider as it found it.
 */
package app.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import a.a.k.ad;
import app.geom.Point;
import app.graph.DataLookup;
import app.graph.Edge;
import app.graph.Node;
import app.table.Document;
import app.table.EdgeView;
import app.table.Selections;

public class ChannelEdgeRouterTest
{
   private Document doc = new Document();

   private Node node(double x, double y)
   {
      Node n = doc.createNode();
      doc.getLayout(n).setLocation(x, y);
      return n;
   }

   /** Asserts the path runs from the source centre to the target centre in horizontal and vertical segments. */
   private void assertOrthogonal(Edge e)
   {
      EdgeView view = doc.getEdgeView(e);
      // At least one bend is required, so a straight edge fails here even if it is horizontal or
      // vertical.
      assertTrue(view.bendCount() > 0);
      Point last = doc.getCenter(e.getSource());
      assertEquals(last.x, doc.getSourcePoint(e).x, 1e-9);
      assertEquals(last.y, doc.getSourcePoint(e).y, 1e-9);
      // The loop runs bendCount plus one times, and the last step checks the segment into the
      // target point.
      for (int i = 0; i <= view.bendCount(); i++)
      {
         Point p = i < view.bendCount() ? view.getBend(i).getLocation() : doc.getTargetPoint(e);
         assertTrue(p.x == last.x || p.y == last.y);
         last = p;
      }
      assertEquals(doc.getCenter(e.getTarget()).x, last.x, 1e-9);
      assertEquals(doc.getCenter(e.getTarget()).y, last.y, 1e-9);
   }

   @Test
   public void routesEdgesInScopeOrthogonally()
   {
      // The three pairs are offset on both axes, nearly one above the other, and close together.
      Edge side = doc.createEdge(node(0, 0), node(100, 80));
      Edge below = doc.createEdge(node(300, 0), node(320, 100));
      Edge near = doc.createEdge(node(0, 300), node(20, 310));

      new ChannelEdgeRouter().start(doc);
      assertOrthogonal(side);
      assertOrthogonal(below);
      assertOrthogonal(near);
      // With no provider registered before the run, none must remain after it.
      assertNull(doc.getDataProvider(ad.h));

      Edge other = doc.createEdge(node(0, 500), node(100, 600));
      doc.getEdgeView(other).addBend(30, 570);
      // Clearing side's bends means the second run must route it again to pass the bend check.
      doc.getEdgeView(side).clearBends();
      doc.setSelected(side, true);
      DataLookup scope = Selections.selectionLookup(doc);
      doc.addDataProvider(ad.h, scope);
      new ChannelEdgeRouter().start(doc);
      assertOrthogonal(side);
      // The unselected edge keeps its single bend at x 30, so it was not rerouted.
      assertEquals(1, doc.getEdgeView(other).bendCount());
      assertEquals(30, doc.getEdgeView(other).getBend(0).getX(), 1e-9);
      assertSame(scope, doc.getDataProvider(ad.h));
   }
}
