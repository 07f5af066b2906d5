package app.table;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

import app.geom.Point;

/**
 * A Swing component showing one document at a zoom factor. Painting is plain: node boxes, edge
 * polylines and label text.
 */
public class View extends JComponent
{
   private final Document document;
   private double zoom = 1.0;
   private final RenderSettings renderSettings = new RenderSettings(this);

   public View(Document document)
   {
      this.document = document;
      document.addView(this);
   }

   public Document getDocument()
   {
      return document;
   }

   public Document getGraph()
   {
      return document;
   }

   public F c()
   {
      return document;
   }

   /** The view as a Swing component. */
   public View a()
   {
      return this;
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
         g.setFont(label.font);
         g.setColor(label.textColor);
         app.geom.LocationPoint p = label.location();
         g.drawString(label.text, (float)p.getX(), (float)(p.getY() + label.font.getSize()));
      }
   }
}
