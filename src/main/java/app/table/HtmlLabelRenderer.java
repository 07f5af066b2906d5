/*
 * Sizes a Swing component, either a JLabel or a JEditorPane, to show a label's HTML text, and
 * turns pointer events over that label into hyperlink notifications. createComponent configures
 * the component from the LabelModel, growing it to the model's text layout when the model is an
 * IconLabelModel. In pane mode, dispatchHyperlinkEvent converts each pointer event to component
 * coordinates and lets the pane fire hyperlink events to a temporary listener. In label mode, it
 * hit-tests the anchors of the label's HTML view itself. A LinkContext stored on the component
 * remembers the hovered link between calls, so that ENTERED and EXITED events can be paired.
 */
package app.table;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.View;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import app.geom.LocationPoint;

public class HtmlLabelRenderer extends NodeRenderer implements HyperlinkAware, LabelRenderer, Configurable {

  /**
   * Client-property key under which the LinkContext for the hovered link is kept on the label
   * component across pointer events.
   */
  private static final String LINK_CONTEXT_KEY = "y.view.HtmlLabelConfiguration.LINK_CONTEXT";
  private static final byte KIND_LABEL = 0;
  private static final byte KIND_PANE = 1;
  /**
   * Size applied to the pane before its first preferred-size query, so that the first estimate
   * starts from a minimal layout.
   */
  private static final Dimension PROBE_SIZE = new Dimension(1,1);

  private final JEditorPane pane;
  private final byte kind;
  private static final long decodeKey = BitSignature.create(-4569936497582249329L, 6956906668399845404L, null).mixWith(269827621804076L);

    /**
     * Instantiates this renderer.
     */
  public HtmlLabelRenderer() {
      // Label mode with no pane, so createComponent returns the factory's JLabel.
      this(KIND_LABEL, null);
  }

    /**
     * Instantiates this renderer that will delegate to the
     * specified link handling component.
     *
     * @param pane this component will receive mouse events happening
     *        over HTML hyperlink texts so they can be handled in a natural way.
     */
  public HtmlLabelRenderer(JEditorPane pane) {
    // Pane mode; if pane is null, createComponent falls back to the factory's pane.
    this(KIND_PANE, pane);
  }

  private HtmlLabelRenderer(final byte kind, final JEditorPane pane) {
    this.kind = kind;
    this.pane = pane;
  }

    /**
     * Creates the Swing component for this renderer.
     *
     * @param lm the model that describes the properties of the label.
     * @return the component
     */
    protected JComponent createComponent(LabelModel lm) {
    ComponentFactory componentFactory = ComponentFactory.getInstance();
    // The mode is fixed at construction, so one renderer always returns the same kind of
    // component.
    if (kind == KIND_PANE) {
      JEditorPane ep = (pane == null) ? componentFactory.pane : pane;
      configurePane(ep, lm);
      return ep;
    } else {
      JLabel jLabel = componentFactory.label;
      configureLabel(jLabel, lm);
      return jLabel;
    }
  }

  void configureLabel(JLabel jLabel, LabelModel lm) {
    // Clearing the text first makes the following setText differ from the current value, so a text
    // property change fires and the HTML view is rebuilt with the font just set.
    jLabel.setText("");
    jLabel.setFont(lm.font);
    jLabel.setText(lm.text);
    jLabel.setBackground(lm.backgroundColor);
    jLabel.setForeground(lm.textColor);

    Dimension preferredSize = jLabel.getPreferredSize();
    if (lm instanceof IconLabelModel) {
      expandToContent((IconLabelModel)lm, preferredSize);
    }
    // The size is set explicitly because the component is painted and hit-tested without a layout
    // manager placing it.
    jLabel.setSize(preferredSize.width, preferredSize.height);
  }

  void configurePane(JEditorPane ep, LabelModel lm) {
    boolean isIconLabelModel = lm instanceof IconLabelModel;
    // Read-only, transparent and borderless, so the pane draws only the text over whatever lies
    // beneath it.
    ep.setEditable(false);
    ep.setContentType("text/html");
    ep.setText("");
    ep.setText(lm.text);
    ep.setFont(lm.font);
    ep.setBackground(lm.backgroundColor);
    ep.setForeground(lm.textColor);
    ep.setBorder(null);
    ep.setOpaque(false);

    // Sizing happens in two passes: the pane is laid out at 1x1 and measured, then resized to that
    // estimate and measured again. The second preferred size reflects the layout at the estimated
    // size, and only that result becomes the bounds.
    applySize(ep, PROBE_SIZE);
    Dimension prefSize0 = ep.getPreferredSize();
    if (isIconLabelModel) {
      expandToContent((IconLabelModel)lm, prefSize0);
    }
    applySize(ep, prefSize0);

    // preferred size is computed again once the first estimate has been applied
    Dimension prefSize = ep.getPreferredSize();
    if (isIconLabelModel) {
        expandToContent((IconLabelModel)lm, prefSize);
    }

    applyBounds(ep, prefSize);
    return;
  }

  private static void applyBounds(final JEditorPane ep, final Dimension prefSize) {
    ep.setBounds(0, 0, prefSize.width, prefSize.height);
    // The root view is resized along with the component, because its layout drives both the
    // preferred size and the link positions.
    ep.getUI().getRootView(ep).setSize(prefSize.width, prefSize.height);
  }

  private static void applySize(final JEditorPane ep, final Dimension size) {
    ep.setSize(size.width, size.height);
    ep.getUI().getRootView(ep).setSize(size.width, size.height);
  }



    /**
     * Grows inOutSize to cover the model's text layout minus insets and icon space, and never
     * shrinks it. For example, with layout 1, insets of 2 on the left and right, a 16-wide icon
     * with alignment 8 and gap 4, the extra width is 24. A text width of 100.7 then gives
     * floor(76.7) = 76, so a width of 60 grows to 76. A null text layout leaves the size
     * unchanged.
     */
    private static void expandToContent(final IconLabelModel lm, final Dimension inOutSize) {
        Dimension insetsAndIconSize = new Dimension(0,0);
        addInsets(lm, insetsAndIconSize);
        addIconSize(lm, insetsAndIconSize);
        TextLayout textLayout;
        // 1: grow width, 2: grow height, 3: grow both; other values keep the size
        switch (lm.layout) {
            case 1:
                if((textLayout = lm.textLayout()) == null) {
                    return;
                }
                inOutSize.width = maxFloorSize(inOutSize.width,
                        textLayout.width() - insetsAndIconSize.width);
                break;
            case 2:
                if((textLayout = lm.textLayout()) == null) {
                    return;
                }
                inOutSize.height = maxFloorSize(inOutSize.height,
                        textLayout.height() - insetsAndIconSize.height);
                break;
            case 3:
                if((textLayout = lm.textLayout()) == null) {
                    return;
                }
                inOutSize.width = maxFloorSize(inOutSize.width,
                        textLayout.width() - insetsAndIconSize.width);
                inOutSize.height = maxFloorSize(inOutSize.height,
                        textLayout.height() - insetsAndIconSize.height);
                break;
            default: break;
        }
    }
    
    /**
     * Falls back to LabelModel.DEFAULT_INSETS when the model has no insets, so the sum is always
     * taken.
     */
    private static void addInsets(IconLabelModel label, Dimension inOutSize) {
        Insets insets = label.insets();
        if (insets == null) {
            insets = LabelModel.DEFAULT_INSETS;
            inOutSize.width += insets.left + insets.right;
            inOutSize.height += insets.top + insets.bottom;
            return;
        }

        inOutSize.width += insets.left + insets.right;
        inOutSize.height += insets.top + insets.bottom;
    }

    /**
     * Only alignments 2, 8 and 16 reserve icon space, each including the icon-text gap: 2 adds to
     * the height, 8 and 16 add to the width. Any other alignment, or no icon, adds nothing.
     */
    private static void addIconSize(IconLabelModel label, Dimension inOutSize) {
        Icon icon = label.icon();
        if (icon != null) {
            byte gap = label.iconTextGap();
            switch (label.iconAlignment()) {
                case 2:
                    inOutSize.height += icon.getIconHeight() + gap;
                    break;
                case 8:
                case 16:
                    inOutSize.width += icon.getIconWidth() + gap;
                    break;
                default: break;
            }
        }
    }

    /**
     * Floors the candidate before comparing it with the current value, so for example 59 against
     * 60.9 gives 60.
     */
    private static int maxFloorSize(int currentValue, double dimensionToCompare) {
        return Math.max(currentValue, (int) Math.floor(dimensionToCompare));
    }

    public void dispatchHyperlinkEvent(final LabelModel label,
                                     final PointerEventInfo pe,
                                     final HyperlinkListener hyperlinkListener) {
    // In pane mode, the pane's own hyperlink handling produces the events; label mode hit-tests
    // the HTML view here instead.
    if (kind == KIND_PANE) {
      dispatchMouseEvent(label, pe, hyperlinkListener);
      return;
    }
    fireHyperlinkEvents(label, pe, hyperlinkListener);
  }

  private void fireHyperlinkEvents(
                        LabelModel label,
                            PointerEventInfo pe,
                        final HyperlinkListener hyperlinkListener) {

    JComponent cmp = createComponent(label);
    if(cmp instanceof JLabel) {
      // A JLabel showing HTML keeps its rendering View under the "html" client property;
      // plain-text labels have none and are ignored.
      Object html = cmp.getClientProperty("html");
      if(html instanceof View) {
        LinkContext lc = (LinkContext)cmp.getClientProperty(LINK_CONTEXT_KEY);
        // The context is created once per component and reused, so the previously hovered link
        // survives between calls.
        if(lc == null) {
          lc = new LinkContext(null);
          cmp.putClientProperty(LINK_CONTEXT_KEY, lc);
        }
        View view = (View)html;
        Document doc = view.getDocument();
        if(doc instanceof HTMLDocument) {
          HTMLDocument htmlDoc = (HTMLDocument)doc;
          LinkContext tmp = findLinkAt(view, htmlDoc, label, pe.getX(), pe.getY());
          switch(pe.getType()) {

            case MouseEvent.MOUSE_CLICKED:

              // A click always overwrites the stored link, and fires ACTIVATED only when the click
              // lands on an anchor and a listener exists.
              lc.url = tmp.url;
              lc.element = tmp.element;
              if(lc.element != null && hyperlinkListener != null) {
                hyperlinkListener.hyperlinkUpdate(new HtmlHyperlinkEvent(pe.getSource(), HyperlinkEvent.EventType.ACTIVATED, resolveUrl(htmlDoc.getBase(), lc.url), lc.url, lc.element, label));
              }
              break;

            case MouseEvent.MOUSE_MOVED:
              // The hovered link changes only when both the element and the href differ. An EXITED
              // event for the old URL comes before the ENTERED event for the new one, and moving
              // onto plain text only exits.
              if(tmp.element != lc.element && (tmp.url == null ? null != lc.url : !tmp.url.equals(lc.url))) {

                // exit last
                if(lc.url != null && hyperlinkListener != null) {
                  hyperlinkListener.hyperlinkUpdate(new HtmlHyperlinkEvent(pe.getSource(), HyperlinkEvent.EventType.EXITED, resolveUrl(htmlDoc.getBase(), lc.url), lc.url, lc.element, label));
                }

                lc.url = tmp.url;
                lc.element = tmp.element;

                // enter new
                if(lc.url != null && hyperlinkListener != null) {
                  hyperlinkListener.hyperlinkUpdate(new HtmlHyperlinkEvent(pe.getSource(), HyperlinkEvent.EventType.ENTERED, resolveUrl(htmlDoc.getBase(), lc.url), lc.url, lc.element, label));
                }
              }
            // fall-through

            case MouseEvent.MOUSE_PRESSED:
            // fall-through

            case MouseEvent.MOUSE_RELEASED:
            // fall-through

            default:
          }
        }
      }
    }
  }

  private URL resolveUrl(URL base, String url) {
    URL u;
    try {
      // The href is resolved against the document base. Any MalformedURLException, including one
      // from a null base, yields null.
      u = new URL(base, url);
      // For a pure fragment under a file base, the base's file path is prepended when the resolved
      // file does not start with it, so the anchor stays tied to the base document.
      if(url != null && "file".equals(u.getProtocol())
                     && url.startsWith("#")) {

        String baseFile = base.getFile();
        String uFile = u.getFile();
        if(baseFile != null && uFile != null
           && !uFile.startsWith(baseFile)) {

          u = new URL(base, (baseFile + url));
        }
      }
    }
    catch(MalformedURLException ex) {
      u = null;
    }
    return u;
  }

  /**
   * Walks the character elements from offset 0 and returns the first element carrying an A tag
   * whose shape, mapped into the link bounds, contains the point. If there is none, it returns a
   * context with null url and element.
   */
  private LinkContext findLinkAt(View view, HTMLDocument doc, LabelModel label, double x, double y) {
      LinkContext retval = new LinkContext(null);
      Rectangle2D bounds = getLinkBounds(label);
      Object html;
      int maxPos = doc.getEndPosition().getOffset();
      Element elem = doc.getCharacterElement(0);
      while(elem != null) {
          AttributeSet attr = elem.getAttributes();

          html = attr.getAttribute(HTML.Tag.A);
          if(html instanceof AttributeSet) {
              try {
                  Shape shape = view.modelToView(elem.getStartOffset(), Position.Bias.Forward, elem.getEndOffset(), Position.Bias.Backward, bounds);
                  if(shape.contains(x, y)) {
                      retval.url = (String)((AttributeSet)html).getAttribute(HTML.Attribute.HREF);
                      retval.element = elem;
                      return retval;
                  }
              } catch(BadLocationException blex) {
                  // element cannot be mapped to the view, go on with the next one
              }
          }
          // Moves on to the element that starts at this element's end offset, and stops once that
          // reaches the document's end offset.
          int nextPos = elem.getEndOffset();
          if(nextPos >= maxPos)
              elem = null;
          else
              elem = doc.getCharacterElement(nextPos);
      }

      return retval;
  }

  private Rectangle2D getLinkBounds(final LabelModel labelModel) {
    ComponentFactory cf = ComponentFactory.getInstance();
    double[] size = measure(labelModel, cf.probe);
    LocationPoint location = labelModel.location();
    // The origin is the label location offset by the measured values, and the size array is then
    // passed to storeContentSize before forming the rectangle.
    double x = location.getX() + size[0];
    double y = location.getY() + size[1];
    storeContentSize(labelModel, size);
    return new Rectangle2D.Double(x, y, size[0], size[1]);
  }


  private void dispatchMouseEvent(final LabelModel label,
                                  final PointerEventInfo pe,
                                  final HyperlinkListener hyperlinkListener) {

    ComponentFactory cf = ComponentFactory.getInstance();
    JComponent html = createComponent(label);

    if(html instanceof JEditorPane) {
      double[] size = measure(label, cf.probe);
      LocationPoint location = label.location();
      // Converts pointer coordinates to pane-local ones by subtracting the location and the
      // measured offset, then rounding: 105.6 - 100 - 2 = 3.6 becomes 4.
      int x = (int)Math.rint(pe.getX() - location.getX() - size[0]);
      int y = (int)Math.rint(pe.getY() - location.getY() - size[1]);

      // a press is preceded by a move to the same position
      if(MouseEvent.MOUSE_PRESSED == pe.getType()) {
        // The pane updates its hovered link on mouse moves, so a synthetic move to the same point
        // comes first and the press then acts on the link under it.
        MouseEvent ev2 = createMouseEventOfType(html, x, y, pe, MouseEvent.MOUSE_MOVED);
        dispatchTo(ev2, html);
      }


      // The caller's listener is wrapped in a HyperlinkDispatcher, attached only for this dispatch
      // and removed in finally. It therefore never stays on the pane, even if dispatching throws.
      HyperlinkListener temporaryListener = hyperlinkListener == null ? null : new HyperlinkDispatcher(this, hyperlinkListener, pe, label);
      try {
        addListener(temporaryListener, (JEditorPane)html);

        if(   MouseEvent.MOUSE_MOVED == pe.getType()
           || MouseEvent.MOUSE_DRAGGED == pe.getType()) {

          MouseEvent me = createMouseEvent(html, x, y, pe);
          dispatchTo(me, html);

        } else {
          MouseEvent me = createMouseEvent(html, x, y, pe);
          dispatchTo(me, html);
        }
      } finally {
        removeListener(temporaryListener, (JEditorPane)html);
      }
    }
  }

  private void addListener(final HyperlinkListener hyperlinkListener, final JEditorPane ep) {
    if(hyperlinkListener != null) {
      ep.addHyperlinkListener(hyperlinkListener);
    }
  }

  private void removeListener(final HyperlinkListener hyperlinkListener, final JEditorPane ep) {
    if(hyperlinkListener != null) {
      ep.removeHyperlinkListener(hyperlinkListener);
    }
  }

  private MouseEvent createMouseEvent(JComponent html, int x, int y, PointerEventInfo pe) {
    return createMouseEventOfType(html, x, y, pe, pe.getType());
  }

  private MouseEvent createMouseEventOfType(JComponent html, int x, int y, PointerEventInfo pe, int type) {
    // Copies the time, modifiers, click count, popup flag and button from the pointer event, with
    // the component as source and local coordinates.
    return new MouseEvent
        (html, type, pe.getWhen(), pe.getModifiers(),
         x, y, pe.getClickCount(), pe.isPopupTrigger(), pe.getButton());
  }

  private static void dispatchTo(final MouseEvent me, final JComponent html) {
    // dispatchEvent processes the event synchronously, so any hyperlink events reach the temporary
    // listener before it is removed.
    html.dispatchEvent(me);
  }

}
