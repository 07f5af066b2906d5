/*
 * Tests how HtmlLabelRenderer turns pointer positions over an HTML label into HyperlinkEvents,
 * paints the label as formatted text and sizes the component that shows it. setUp places one node
 * at (100, 50) with a label whose link covers the word this. Using the label's font, it measures
 * an x inside the link, an x inside plain text and the y of the first line's middle. Events reach
 * either the listener passed to dispatchHyperlinkEvent or, through the view, a listener added to
 * the view.
 */
package app.table;

import static org.junit.Assert.*;

import java.awt.FontMetrics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.junit.Before;
import org.junit.Test;

public class HtmlLabelRendererTest
{
   private static final String TEXT = "<html>see <a href=\"b.html\">this</a></html>";

   private final ArrayList events = new ArrayList();
   private final HyperlinkListener listener = new HyperlinkListener()
   {
      public void hyperlinkUpdate(HyperlinkEvent e)
      {
         events.add(e);
      }
   };
   private View view;
   private TextLayout node;
   private IconLabelModel label;
   private double linkX;
   private double plainX;
   private double textY;

   @Before
   public void setUp()
   {
      Document doc = new Document();
      view = new View(doc);
      node = doc.getLayout(doc.createNode());
      node.setFrame(100, 50, 200, 40);
      label = new IconLabelModel(TEXT);
      node.addItem(label);
      // The content starts at the label location plus the default insets of 2.
      FontMetrics fm = new JLabel().getFontMetrics(label.font);
      // Adding the width of "th" after "see " lands at the end of th, well inside the link; plainX
      // lands just after the s of see.
      linkX = 102 + fm.stringWidth("see ") + fm.stringWidth("th");
      plainX = 102 + fm.stringWidth("s");
      textY = 52 + fm.getHeight() / 2;
   }

   private PointerEventInfo event(int type, double x, double y)
   {
      MouseEvent e = new MouseEvent(view, type, 0, 0, (int)x, (int)y, 1, false, MouseEvent.BUTTON1);
      return new PointerEventInfo(e, x, y);
   }

   private HtmlHyperlinkEvent only(HyperlinkEvent.EventType type)
   {
      assertEquals(1, events.size());
      // Removing the event leaves the list empty, so each check consumes exactly what one dispatch
      // produced.
      HtmlHyperlinkEvent e = (HtmlHyperlinkEvent)events.remove(0);
      assertEquals(type, e.getEventType());
      assertEquals("b.html", e.getDescription());
      assertSame(label, e.getLabel());
      assertSame(view, e.getSource());
      return e;
   }

   @Test
   public void labelModeTurnsPointerEventsIntoHyperlinkEvents() throws Exception
   {
      HtmlLabelRenderer renderer = new HtmlLabelRenderer();
      renderer.dispatchHyperlinkEvent(label, event(MouseEvent.MOUSE_MOVED, linkX, textY), listener);
      // No base URL is set yet, so the relative href b.html gives no URL, only its description.
      assertNull(only(HyperlinkEvent.EventType.ENTERED).getURL());
      // A move that stays on the same link sends nothing; events come only when the pointer enters
      // or leaves a link.
      renderer.dispatchHyperlinkEvent(label, event(MouseEvent.MOUSE_MOVED, linkX + 1, textY), listener);
      assertEquals(0, events.size());
      renderer.dispatchHyperlinkEvent(label, event(MouseEvent.MOUSE_MOVED, plainX, textY), listener);
      only(HyperlinkEvent.EventType.EXITED);

      JLabel shared = ComponentFactory.getInstance().label;
      // The html.base property on the shared label from ComponentFactory resolves b.html against
      // file:/docs/a.html to file:/docs/b.html; the finally block clears it so later tests see no
      // base.
      shared.putClientProperty("html.base", new URL("file:/docs/a.html"));
      try
      {
         renderer.dispatchHyperlinkEvent(label, event(MouseEvent.MOUSE_CLICKED, linkX, textY), listener);
      }
      finally
      {
         shared.putClientProperty("html.base", null);
      }
      assertEquals(new URL("file:/docs/b.html"), only(HyperlinkEvent.EventType.ACTIVATED).getURL());

      // a link of one character between two runs of text
      label.text = "<html>see t<a href=\"b.html\">h</a> too</html>";
      // The pointer was last inside the old link, so moving to plain text under the new markup
      // sends EXITED; linkX - 1 then falls on the one-character link h and sends ENTERED.
      renderer.dispatchHyperlinkEvent(label, event(MouseEvent.MOUSE_MOVED, plainX, textY), listener);
      only(HyperlinkEvent.EventType.EXITED);
      renderer.dispatchHyperlinkEvent(label, event(MouseEvent.MOUSE_MOVED, linkX - 1, textY), listener);
      only(HyperlinkEvent.EventType.ENTERED);
   }

   @Test
   public void viewPaintsHtmlLabelsFormattedAndSendsTheirLinkEventsToItsListener()
   {
      BufferedImage image = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
      view.setSize(400, 200);
      view.paint(image.getGraphics());
      int right = 0;
      for (int x = 101; x < 299; x++)
      {
         for (int y = 52; y < textY + 5; y++)
         {
            // getRGB reports opaque white as -1, so right ends up as the last column with any
            // painted pixel in the first line's band.
            right = image.getRGB(x, y) != -1 ? x : right;
         }
      }
      FontMetrics fm = new JLabel().getFontMetrics(label.font);
      // The rightmost ink lies beyond "see th" and within "see this" plus the inset, so the markup
      // was laid out as text and its tags were not drawn.
      assertTrue(right > 102 + fm.stringWidth("see th"));
      assertTrue(right < 104 + fm.stringWidth("see this"));

      view.addHyperlinkListener(listener);
      view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_MOVED, 0, 0, (int)linkX, (int)textY, 0, false));
      only(HyperlinkEvent.EventType.ENTERED);
      view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_CLICKED, 0, 0, (int)linkX, (int)textY, 1, false));
      only(HyperlinkEvent.EventType.ACTIVATED);
      // (350, 150) is outside the node's frame, so leaving the link there sends EXITED.
      view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_MOVED, 0, 0, 350, 150, 0, false));
      only(HyperlinkEvent.EventType.EXITED);
   }

   @Test
   public void paneModeClickReachesListenerWhichIsRemovedAfterwards()
   {
      JEditorPane pane = new JEditorPane();
      int before = pane.getHyperlinkListeners().length;
      // With a JEditorPane the click still reaches listener, and the pane ends with as many
      // hyperlink listeners as it had before, so the one added for this dispatch is removed again.
      new HtmlLabelRenderer(pane).dispatchHyperlinkEvent(label, event(MouseEvent.MOUSE_CLICKED, linkX, textY), listener);
      only(HyperlinkEvent.EventType.ACTIVATED);
      assertEquals(before, pane.getHyperlinkListeners().length);
   }

   @Test
   public void componentFitsTextAndGrowsToNodeWidthUnderPolicy()
   {
      JLabel probe = new JLabel();
      probe.setFont(label.font);
      probe.setText(TEXT);
      HtmlLabelRenderer renderer = new HtmlLabelRenderer();
      JComponent c = renderer.createComponent(label);
      // Without a layout setting, the component takes the preferred size of a JLabel with the same
      // font and text.
      assertEquals(probe.getPreferredSize(), c.getSize());

      // With layout 1 the width follows the node: 200 less the inset of 2 on each side gives 196,
      // in both renderer modes.
      label.layout = 1;
      assertEquals(196, renderer.createComponent(label).getWidth());
      assertEquals(196, new HtmlLabelRenderer(new JEditorPane()).createComponent(label).getWidth());
   }
}
