/*
 * Checks that the render order held by a view's settings decides both the order in which a
 * document's edge and node views are iterated and which node paints on top. One edge joins two 40
 * by 40 nodes that overlap. Each test switches the snap, smooth, clip, locked and active flags and
 * selection on and off. It then compares the iteration order, or the pixel at 30,30, after each
 * change.
 */
package app.table;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.junit.Before;
import org.junit.Test;

import app.graph.Node;

public class StyleStateTest
{
   /**
    * Both bit flags are combined, so iteration yields the edge view and the node layouts together.
    */
   private static final int ALL = OrderStrategy.NODES | OrderStrategy.EDGES;

   private Document doc;
   private View view;
   private StyleState state;
   private TextLayout l1;
   private TextLayout l2;
   private EdgeView e;

   @Before
   public void setUp()
   {
      doc = new Document();
      Node n1 = doc.createNode();
      Node n2 = doc.createNode();
      e = doc.getEdgeView(doc.createEdge(n1, n2));
      l1 = doc.getLayout(n1);
      l2 = doc.getLayout(n2);
      // The frames overlap on the square 20..40 by 20..40, so the pixel read at 30,30 lies inside
      // both nodes and shows whichever is painted there last.
      l1.setFrame(0, 0, 40, 40);
      l2.setFrame(20, 20, 40, 40);
      view = new View(doc);
      view.setSize(100, 100);
      // This is the order object the view itself uses, so flag changes made on it affect both
      // forward() and paintComponent.
      state = view.getRenderSettings().getOrder();
   }

   /**
    * Collects the forward iteration into a list so a whole order can be compared with
    * Arrays.asList in one assertion.
    */
   private ArrayList forward()
   {
      ArrayList rv = new ArrayList();
      for (Iterator i = state.iterateForward(doc, ALL); i.hasNext();)
      {
         rv.add(i.next());
      }
      return rv;
   }

   private int pixel()
   {
      BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
      Graphics2D g = image.createGraphics();
      view.paintComponent(g);
      g.dispose();
      // The mask drops the alpha byte, so the result can be compared with plain 24-bit RGB values.
      return image.getRGB(30, 30) & 0xffffff;
   }

   @Test
   public void viewPaintsInTheSettingsOrder()
   {
      l1.setSelected(true);
      // snap is on at the start: the selected first node paints over the second
      assertEquals(Color.ORANGE.getRGB() & 0xffffff, pixel());
      // With snap switched off the pixel reads white, so the selected node's orange no longer
      // shows at 30,30.
      state.setSnap(false);
      assertEquals(0xffffff, pixel());
   }

   @Test
   public void defaultOrderFollowsSmoothSnapAndClip()
   {
      // By default the edge comes first, then the nodes in creation order.
      assertEquals(Arrays.asList(new Object[] {e, l1, l2}), forward());
      l1.setSelected(true);
      // Selecting l1 moves it to the end of the forward order.
      assertEquals(Arrays.asList(new Object[] {e, l2, l1}), forward());
      ArrayList backward = new ArrayList();
      // Iterating backward with only the NODES flag reverses the node order, l2 then l1 becoming
      // l1 then l2, and leaves the edge out.
      for (Iterator i = state.iterateBackward(doc, OrderStrategy.NODES); i.hasNext();)
      {
         backward.add(i.next());
      }
      assertEquals(Arrays.asList(new Object[] {l1, l2}), backward);
      state.setSmooth(true);
      // With smooth on, the edge moves behind both nodes while l1 stays last.
      assertEquals(Arrays.asList(new Object[] {l2, l1, e}), forward());
      state.setSnap(false);
      // A zero width together with clip removes l2 from the order altogether.
      l2.setSize(0, 40);
      state.setClip(true);
      assertEquals(Arrays.asList(new Object[] {l1, e}), forward());
   }

   @Test
   public void activeFiltersByTheViewAndLockedKeepsDocumentOrder()
   {
      l1.setSelected(true);
      state.setSmooth(true);
      state.setLocked(true);
      // Locked brings back plain document order even though l1 is selected and smooth is on.
      assertEquals(Arrays.asList(new Object[] {e, l1, l2}), forward());
      state.setLocked(false);
      // At x 150 l2 lies outside the 100 by 100 view, so active drops it.
      l2.setLocation(150, 0);
      state.setActive(true);
      assertEquals(Arrays.asList(new Object[] {l1, e}), forward());
      state.setLocked(true);
      // Locked together with active still filters out l2, but it puts the edge first again.
      assertEquals(Arrays.asList(new Object[] {e, l1}), forward());
      state.setLocked(false);
      state.setActive(false);
      // With both flags off, l2 comes back and the smooth, selected-last order returns.
      assertEquals(Arrays.asList(new Object[] {l2, l1, e}), forward());
   }
}
