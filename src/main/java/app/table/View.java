package app.table;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import app.geom.Point;

/**
 * A Swing component showing one document at a zoom factor. Painting is plain: node boxes, edge
 * polylines and labels through an HtmlLabelRenderer. Mouse events go, in diagram coordinates, to
 * the installed modes and to the label under the pointer.
 */
public class View extends JComponent
{
   private final Document document;
   private double zoom = 1.0;
   private final RenderSettings renderSettings = new RenderSettings(this);
   private final HtmlLabelRenderer labelRenderer = new HtmlLabelRenderer();
   private final ArrayList modes = new ArrayList();
   private Gesture gesture;
   private LabelModel hoverLabel;

   /** Hands each hyperlink event on to every hyperlink listener of the view. */
   private final HyperlinkListener linkForwarder = new HyperlinkListener()
   {
      public void hyperlinkUpdate(HyperlinkEvent e)
      {
         HyperlinkListener[] listeners = getListeners(HyperlinkListener.class);
         for (int i = 0; i < listeners.length; i++)
         {
            listeners[i].hyperlinkUpdate(e);
         }
      }
   };

   public View(Document document)
   {
      this.document = document;
      document.addView(this);
      enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
   }

   /** Installs a mode on the view; a GestureHandler among them starts gestures. */
   public void addMode(ViewMode mode)
   {
      modes.add(mode);
      mode.setView(this);
   }

   public void addHyperlinkListener(HyperlinkListener listener)
   {
      listenerList.add(HyperlinkListener.class, listener);
   }

   /** Ends the running gesture if it is the given one. */
   void endGesture(Object ended)
   {
      if (gesture == ended)
      {
         gesture = null;
      }
   }

   public Document getDocument()
   {
      return document;
   }

   public Document getGraph()
   {
      return document;
   }

   /** The settings whose order the view paints in. */
   RenderSettings getRenderSettings()
   {
      return renderSettings;
   }

   public double getZoom()
   {
      return zoom;
   }

   public void setZoom(double zoom)
   {
      this.zoom = zoom;
      repaint();
   }

   /** The visible part in diagram coordinates: the pixels divided by the zoom. */
   public java.awt.Rectangle getVisibleRect()
   {
      java.awt.Rectangle r = super.getVisibleRect();
      return new java.awt.Rectangle((int)(r.x / zoom), (int)(r.y / zoom), (int)(r.width / zoom), (int)(r.height / zoom));
   }

   protected void processMouseEvent(MouseEvent e)
   {
      super.processMouseEvent(e);
      if (e.getID() != MouseEvent.MOUSE_ENTERED && e.getID() != MouseEvent.MOUSE_EXITED)
      {
         dispatch(new PointerEventInfo(e, e.getX() / zoom, e.getY() / zoom));
      }
   }

   protected void processMouseMotionEvent(MouseEvent e)
   {
      super.processMouseMotionEvent(e);
      dispatch(new PointerEventInfo(e, e.getX() / zoom, e.getY() / zoom));
   }

   /**
    * Hands the event to the running gesture, or to the first mode that begins one at the topmost
    * node under the pointer, and to the label under the pointer (and the one it just left).
    */
   void dispatch(PointerEventInfo event)
   {
      double x = event.getX();
      double y = event.getY();
      for (Iterator i = modes.iterator(); gesture == null && i.hasNext();)
      {
         Object mode = i.next();
         if (mode instanceof GestureHandler)
         {
            gesture = ((GestureHandler)mode).beginGesture(nodeAt(x, y), this, x, y, event);
         }
      }
      if (gesture != null)
      {
         gesture.handlePress(event);
      }
      LabelModel label = labelAt(x, y);
      if (hoverLabel != null && hoverLabel != label)
      {
         labelRenderer.dispatchHyperlinkEvent(hoverLabel, event, linkForwarder);
      }
      hoverLabel = label;
      if (label != null)
      {
         labelRenderer.dispatchHyperlinkEvent(label, event, linkForwarder);
      }
   }

   /** The topmost node realizer at the point, or null. */
   TextLayout nodeAt(double x, double y)
   {
      for (Iterator i = renderSettings.getOrder().iterateBackward(document, OrderStrategy.NODES); i.hasNext();)
      {
         TextLayout layout = (TextLayout)i.next();
         if (new Rectangle2D.Double(layout.getX(), layout.getY(), layout.getWidth(), layout.getHeight()).contains(x, y))
         {
            return layout;
         }
      }
      return null;
   }

   /** The topmost label whose content lies at the point, or null. */
   LabelModel labelAt(double x, double y)
   {
      for (Iterator i = renderSettings.getOrder().iterateBackward(document, OrderStrategy.NODES | OrderStrategy.EDGES); i.hasNext();)
      {
         Object element = i.next();
         int count = element instanceof TextLayout ? ((TextLayout)element).itemCount() : ((EdgeView)element).blockCount();
         for (int j = 0; j < count; j++)
         {
            LabelModel label = element instanceof TextLayout ? (LabelModel)((TextLayout)element).getItem(j) : ((EdgeView)element).getBlock(j);
            if (label.text != null && contentBounds(label).contains(x, y))
            {
               return label;
            }
         }
      }
      return null;
   }

   /** Where the renderer's component for the label lies: the label location plus insets and icon. */
   Rectangle2D contentBounds(LabelModel label)
   {
      app.geom.LocationPoint p = label.location();
      double[] offset = labelRenderer.measure(label, new double[2]);
      JComponent c = labelRenderer.createComponent(label);
      return new Rectangle2D.Double(p.getX() + offset[0], p.getY() + offset[1], c.getWidth(), c.getHeight());
   }

   protected void paintComponent(Graphics graphics)
   {
      Graphics2D g = (Graphics2D)graphics.create();
      g.scale(zoom, zoom);
      for (java.util.Iterator i = renderSettings.getOrder().iterateForward(document, OrderStrategy.NODES | OrderStrategy.EDGES); i.hasNext();)
      {
         Object element = i.next();
         if (element instanceof TextLayout)
         {
            paintNode(g, (TextLayout)element);
         }
         else
         {
            paintEdge(g, (EdgeView)element);
         }
      }
      SnapSupport.paintGuides(this, g);
      g.dispose();
   }

   void paintNode(Graphics2D g, TextLayout layout)
   {
      int x = (int)layout.getX();
      int y = (int)layout.getY();
      int w = (int)layout.getWidth();
      int h = (int)layout.getHeight();
      g.setColor(layout.isSelected() ? Color.ORANGE : Color.WHITE);
      g.fillRect(x, y, w, h);
      g.setColor(Color.BLACK);
      g.drawRect(x, y, w, h);
      for (int i = 0; i < layout.itemCount(); i++)
      {
         LabelModel label = (LabelModel)layout.getItem(i);
         paintLabel(g, label);
      }
   }

   void paintEdge(Graphics2D g, EdgeView view)
   {
      g.setColor(view.isSelected() ? Color.RED : Color.BLACK);
      Point last = view.getSourcePort().getLocation();
      for (BendCursor bc = view.bends(); bc.ok(); bc.next())
      {
         Point p = bc.bend().getLocation();
         g.drawLine((int)last.x, (int)last.y, (int)p.x, (int)p.y);
         last = p;
      }
      Point end = view.getTargetPort().getLocation();
      g.drawLine((int)last.x, (int)last.y, (int)end.x, (int)end.y);
      for (int i = 0; i < view.blockCount(); i++)
      {
         paintLabel(g, view.getBlock(i));
      }
   }

   void paintLabel(Graphics2D g, LabelModel label)
   {
      if (label.text != null)
      {
         Rectangle2D bounds = contentBounds(label);
         Graphics2D lg = (Graphics2D)g.create();
         lg.translate(bounds.getX(), bounds.getY());
         labelRenderer.createComponent(label).paint(lg);
         lg.dispose();
      }
   }
}
