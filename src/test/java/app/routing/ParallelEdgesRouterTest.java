/*
 * Checks that ParallelEdgesRouter spreads edges joining the same two nodes into parallel straight
 * lines. The fixed three-node document is rebuilt for every test. Each test chooses which edges
 * may move, through the selection, the scope option or a data provider on the document. It then
 * runs start and reads the end points back. Edges outside the scope must keep their unrouted line
 * at y 15, and providers registered before a run must still be the same objects afterwards.
 */
package app.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

import a.a.bb;
import a.h.dh;
import app.graph.DataLookup;
import app.graph.Edge;
import app.graph.Node;
import app.table.Document;
import app.table.Selections;

public class ParallelEdgesRouterTest
{
   /**
    * Declared first because field initializers run in textual order, and node and the edge arrays
    * below all call into doc.
    */
   private Document doc = new Document();
   private Node a = node(0, 0);
   private Node b = node(200, 0);
   private Node c = node(0, 200);
   /**
    * Three a-to-b edges and one b-to-a edge share the line between a and b; the default test shows
    * all four being spread as one bundle.
    */
   private Edge[] ab = {doc.createEdge(a, b), doc.createEdge(a, b), doc.createEdge(a, b), doc.createEdge(b, a)};
   private Edge[] ca = {doc.createEdge(c, a), doc.createEdge(c, a)};

   private Node node(double x, double y)
   {
      Node n = doc.createNode();
      doc.getLayout(n).setLocation(x, y);
      return n;
   }

   /** The y of the edge's straight horizontal path (asserting it is one). */
   private double y(Edge e)
   {
      // No bends and equal source and target y mean the edge was left as one straight horizontal
      // segment, possibly shifted off the node centres.
      assertEquals(0, doc.getEdgeView(e).bendCount());
      assertEquals(doc.getSourcePoint(e).y, doc.getTargetPoint(e).y, 1e-9);
      return doc.getSourcePoint(e).y;
   }

   /**
    * The subclass replaces createOptions so a test picks only the scope and the master choice.
    * Line distance is fixed at 10, and direction, adaptive spacing and end joining are off, so
    * every expected offset is a multiple of 10.
    */
   private static ParallelEdgesRouter router(final String scope, final boolean master)
   {
      return new ParallelEdgesRouter()
      {
         public dh createOptions()
         {
            dh options = new dh("test");
            options.a(SCOPE_KEY, new String[]{scope}, 0);
            options.a(USE_SELECTED_EDGES_AS_MASTER_KEY, master);
            options.a(CONSIDER_EDGE_DIRECTION_KEY, false);
            options.a(USE_ADAPTIVE_LINE_DISTANCE_KEY, false);
            options.a(LINE_DISTANCE_KEY, 10, 0, 50);
            options.a(JOINS_ENDS_KEY, false);
            options.a(JOIN_DISTANCE_KEY, 20, 0, 50);
            return options;
         }
      };
   }

   @Test
   public void defaultOptionsSpreadParallelEdgesByTheLineDistance()
   {
      new ParallelEdgesRouter().start(doc);
      double[] ys = {y(ab[0]), y(ab[1]), y(ab[2]), y(ab[3])};
      Arrays.sort(ys);
      // Absolute positions are not checked: the four sorted ys must only show three gaps of
      // exactly 10, whatever line they are centred on.
      for (int i = 1; i < ys.length; i++)
      {
         assertEquals(10, ys[i] - ys[i - 1], 1e-9);
      }
   }

   @Test
   public void selectedEdgesScopeMovesOnlySelectedEdges()
   {
      doc.setSelected(ab[0], true);
      doc.setSelected(ab[3], true);
      router(ParallelEdgesRouter.SELECTED_EDGES_ID, false).start(doc);
      // Only the two selected edges form a bundle, so they end up 10 apart while ab[1] and ab[2]
      // stay on the unrouted y 15.
      assertEquals(10, Math.abs(y(ab[0]) - y(ab[3])), 1e-9);
      assertEquals(15, y(ab[1]), 1e-9);
      assertEquals(15, y(ab[2]), 1e-9);
   }

   @Test
   public void atSelectedNodesScopeMovesOnlyEdgesAtThem()
   {
      doc.setSelected(c, true);
      // With c selected, only the two c-a edges are routed; they run vertically, so their spread
      // shows in x, and no a-b edge moves although those edges also touch a.
      router(ParallelEdgesRouter.AT_SELECTED_NODES_ID, false).start(doc);
      assertEquals(10, Math.abs(doc.getSourcePoint(ca[0]).x - doc.getSourcePoint(ca[1]).x), 1e-9);
      for (int i = 0; i < ab.length; i++)
      {
         assertEquals(15, y(ab[i]), 1e-9);
      }
   }

   @Test
   public void providersUnderScopeAndMasterKeysAreRestored()
   {
      // Each half registers one provider of its own, runs the router, and then checks that this
      // provider is still the same object and that the other key holds nothing.
      DataLookup scope = Selections.selectionLookup(doc);
      doc.addDataProvider(bb.p_2, scope);
      router(ParallelEdgesRouter.SELECTED_EDGES_ID, true).start(doc);
      assertSame(scope, doc.getDataProvider(bb.p_2));
      assertNull(doc.getDataProvider(bb.o));

      DataLookup masters = Selections.selectionLookup(doc);
      doc.removeDataProvider(bb.p_2);
      doc.addDataProvider(bb.o, masters);
      router(ParallelEdgesRouter.AT_SELECTED_NODES_ID, false).start(doc);
      assertNull(doc.getDataProvider(bb.p_2));
      assertSame(masters, doc.getDataProvider(bb.o));
   }

   @Test
   public void allEdgesScopeKeepsAnExistingScopeProvider()
   {
      doc.setSelected(ab[1], true);
      doc.setSelected(ab[2], true);
      DataLookup scope = Selections.selectionLookup(doc);
      doc.addDataProvider(bb.p_2, scope);
      // ab[0] is selected only after the lookup was taken and still keeps y 15, so the provider
      // under bb.p_2 decides which edges are routed, not the ALL_EDGES_ID scope or the current
      // selection.
      doc.setSelected(ab[0], true);
      router(ParallelEdgesRouter.ALL_EDGES_ID, false).start(doc);
      assertSame(scope, doc.getDataProvider(bb.p_2));
      assertEquals(10, Math.abs(y(ab[1]) - y(ab[2])), 1e-9);
      assertEquals(15, y(ab[0]), 1e-9);
   }
}
