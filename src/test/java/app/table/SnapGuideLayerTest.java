package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.geom.Point;
import app.graph.Edge;
import app.graph.Node;
import app.graph.NodeMap;
import app.table.layout.StructuredLayout;

import java.awt.geom.Rectangle2D;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

public class SnapGuideLayerTest
{
   private Document doc;
   private SnapGuideLayer layer;
   private Node moving;
   private NodeMap bounds;
   private Point origin = new Point(330, 220);

   @Before
   public void setUp()
   {
      doc = new Document();
      ViewMode mode = new ViewMode();
      mode.setView(new View(doc));
      layer = new SnapGuideLayer(mode);
      doc.getLayout(doc.createNode()).setFrame(100, 100, 60, 40);
      moving = doc.createNode();
      doc.getLayout(moving).setFrame(300, 200, 60, 40);
      bounds = doc.createNodeMap();
      bounds.set(moving, new Rectangle2D.Double(300, 200, 60, 40));
   }

   private void setup()
   {
      layer.setup(origin, Collections.singletonList(moving), Collections.EMPTY_LIST, Collections.EMPTY_LIST, bounds);
   }

   private static void assertPoint(double x, double y, Point p)
   {
      assertEquals(x, p.x, 1e-9);
      assertEquals(y, p.y, 1e-9);
   }

   @Test
   public void movedNodeSnapsToSidesAndCentres()
   {
      setup();
      // top 3 below the fixed top
      assertPoint(330, 120, layer.snapPoint(new Point(330, 123)));
      // centre 2 right of the fixed centre line, far from it in y
      assertPoint(130, 300, layer.snapPoint(new Point(132, 300)));
      Point far = new Point(330, 400);
      assertSame(far, layer.snapPoint(far));
   }

   @Test
   public void pointUnchangedBeforeSetupAndAfterReset()
   {
      Point p = new Point(330, 123);
      assertSame(p, layer.snapPoint(p));
      setup();
      layer.reset();
      assertSame(p, layer.snapPoint(p));
   }

   @Test
   public void autoSnapUsesGuideSpacingGrid()
   {
      layer.setAutoSnap(true);
      layer.setGuideSpacing(25);
      setup();
      // centre moved to (344, 243) goes to (350, 250)
      assertPoint(350, 250, layer.snapPoint(new Point(344, 243)));
   }

   @Test
   public void snapEnabledLocksTheAxisOfTheSmallerOffset()
   {
      layer.setSnapEnabled(true);
      setup();
      assertPoint(330, 260, layer.snapPoint(new Point(333, 260)));
      assertPoint(400, 220, layer.snapPoint(new Point(400, 222)));
   }

   @Test
   public void movingBendLinesUpWithFixedEnd()
   {
      Node a = doc.createNode();
      doc.getLayout(a).setFrame(170, 0, 60, 40);
      Node b = doc.createNode();
      doc.getLayout(b).setFrame(370, 300, 60, 40);
      Edge e = doc.createEdge(a, b);
      Bend bend = doc.getEdgeView(e).addBend(180, 320);
      BendItem item = new BendItem(bend, bend.getLocation(), SnapGuideLayer.KIND_FIXED);
      layer.setup(new Point(50, 50), Collections.EMPTY_LIST, Collections.singletonList(item), Collections.EMPTY_LIST, bounds);
      // the event at 50 + 200 - 180 = 70 puts the bend on the source end's x
      assertPoint(70, 100, layer.snapPoint(new Point(72, 100)));
   }

   @Test
   public void tableRowsAndColumnsGiveCentreGuides()
   {
      StructuredLayout table = new StructuredLayout();
      doc.setLayout(doc.createNode(), table);
      table.setLocation(500, 0);
      table.getTable().addRow();
      setup();
      // rows at y 20..120 and 120..220, the column at x 520..670
      assertPoint(560, 170, layer.snapPoint(new Point(560, 173)));
      assertPoint(595, 60, layer.snapPoint(new Point(597, 60)));
   }
}
