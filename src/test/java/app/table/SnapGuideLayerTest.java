/*
 * Tests how SnapGuideLayer corrects a dragged pointer position so that the moved nodes or bends
 * line up with the sides and centres of fixed nodes, with table rows and columns, or with a grid.
 * setup records the start point, the moved items and their bounds. snapPoint then returns either a
 * corrected point or the very same instance when nothing lies within reach, and reset forgets the
 * setup. Guides found by the last snap are painted by the view until they are hidden or reset.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import app.geom.Point;
import app.graph.Edge;
import app.graph.Node;
import app.graph.NodeMap;
import app.table.layout.StructuredLayout;

import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

public class SnapGuideLayerTest
{
   private Document doc;
   private SnapGuideLayer layer;
   private Node moving;
   private NodeMap bounds;
   /**
    * This is the centre of the moving node's 60 by 40 frame at (300, 200), so event offsets map
    * straight onto that node's position.
    */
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
      // Moved to y 380..420, the node has no guide near it, so the same object comes back.
      Point far = new Point(330, 400);
      assertSame(far, layer.snapPoint(far));
   }

   // A at 100,100 and B at 300,100, each 60x30; C, 60x30 at 500,300, is moved by its top-left.
   private SnapGuideLayer setupThree(SnapGuideLayer l, ViewMode mode)
   {
      doc = new Document();
      mode.setView(new View(doc));
      l.setMode(mode);
      doc.getLayout(doc.createNode()).setFrame(100, 100, 60, 30);
      doc.getLayout(doc.createNode()).setFrame(300, 100, 60, 30);
      Node c = doc.createNode();
      doc.getLayout(c).setFrame(500, 300, 60, 30);
      NodeMap b = doc.createNodeMap();
      b.set(c, new Rectangle2D.Double(500, 300, 60, 30));
      l.setup(new Point(500, 300), Collections.singletonList(c), Collections.EMPTY_LIST, Collections.EMPTY_LIST, b);
      return l;
   }

   @Test
   public void bothAxesSnapAtOnce()
   {
      setupThree(layer, new ViewMode());
      // With its top-left at (363, 102), C snaps x to B's right edge at 360 and y to the shared
      // top 100 of A and B, both in one call.
      assertPoint(360, 100, layer.snapPoint(new Point(363, 102)));
      // At (583, 237) C's edges and centre are far from A and B, so the point is unchanged.
      assertPoint(583, 237, layer.snapPoint(new Point(583, 237)));
   }

   @Test
   public void layerGivenItsModeLater()
   {
      // The layer is built without a mode; setupThree supplies one through setMode before setup.
      SnapGuideLayer l = setupThree(new SnapGuideLayer(), new ViewMode());
      assertPoint(360, 100, l.snapPoint(new Point(363, 102)));
   }

   @Test
   public void viewPaintsTheSnappedGuidesUntilReset()
   {
      setupThree(layer, new ViewMode());
      View view = layer.getView();
      layer.snapPoint(new Point(363, 102));
      // painted at zoom 2
      view.setZoom(2);
      // At zoom 2 a diagram point (x, y) is painted at pixel (2x, 2y), so (720, 320) is diagram
      // (360, 160) and (460, 200) is diagram (230, 100).
      int guide = SnapSupport.GUIDE_COLOR.getRGB();
      BufferedImage image = paint(view);
      // x 360 below B, y 100 between A and B
      assertEquals(guide, image.getRGB(720, 320));
      assertEquals(guide, image.getRGB(460, 200));
      // Hiding the guides takes the lines out of the picture; after they are shown again, reset
      // removes them.
      layer.setShowGuides(false);
      assertNotEquals(guide, paint(view).getRGB(720, 320));
      layer.setShowGuides(true);
      layer.reset();
      image = paint(view);
      assertNotEquals(guide, image.getRGB(720, 320));
      assertNotEquals(guide, image.getRGB(460, 200));
   }

   private static BufferedImage paint(View view)
   {
      view.setSize(1400, 800);
      BufferedImage image = new BufferedImage(1400, 800, BufferedImage.TYPE_INT_RGB);
      view.paint(image.createGraphics());
      return image;
   }

   @Test
   public void pointUnchangedBeforeSetupAndAfterReset()
   {
      Point p = new Point(330, 123);
      // Before setup there is nothing to snap to, so the same instance comes back; reset returns
      // the layer to that state.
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
      // (333, 260) is 3 off origin in x and 40 in y, so x is locked to 330; (400, 222) is 70 off
      // in x and 2 in y, so y is locked to 220.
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
      // The bend is passed as a BendItem of KIND_FIXED and no node moves, so only the bend is
      // snapped; a's frame 170..230 gives a centre x of 200.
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
