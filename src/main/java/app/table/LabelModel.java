package app.table;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

/**
 * The properties of a label: its text, font, colours and location, and the model and model
 * parameter that place it.
 */
public class LabelModel
{
   public static final Insets DEFAULT_INSETS = new Insets(2, 2, 2, 2);

   public Font font = new Font("Dialog", Font.PLAIN, 12);
   public String text;
   public Color backgroundColor;
   public Color textColor = Color.BLACK;
   private double x;
   private double y;
   private boolean selected;
   private app.core.Constraint model;
   private Object parameter;

   public LabelModel()
   {
   }

   public LabelModel(String text)
   {
      this.text = text;
   }

   /** Sets the label's offset from its owner's origin. */
   public void setOffset(double x, double y)
   {
      this.x = x;
      this.y = y;
   }

   public double getOffsetX()
   {
      return x;
   }

   public double getOffsetY()
   {
      return y;
   }

   /** The label's location: its offset from its owner's origin, added to that origin. */
   public app.geom.LocationPoint location()
   {
      return new app.geom.LocationPoint(originX() + x, originY() + y);
   }

   /** The label's box: its text in its font, with the default insets around it. */
   public app.geom.Size getSize()
   {
      java.awt.geom.Rectangle2D box = font.getStringBounds(text == null ? "" : text,
         new java.awt.font.FontRenderContext(null, true, true));
      return new app.geom.Size(box.getWidth() + DEFAULT_INSETS.left + DEFAULT_INSETS.right,
         box.getHeight() + DEFAULT_INSETS.top + DEFAULT_INSETS.bottom);
   }

   double originX()
   {
      return 0;
   }

   double originY()
   {
      return 0;
   }

   public app.core.Constraint getModel()
   {
      return model;
   }

   public Object getParameter()
   {
      return parameter;
   }

   public void setModel(app.core.Constraint model, Object parameter)
   {
      this.model = model;
      this.parameter = parameter;
   }

   public boolean isSelected()
   {
      return selected;
   }

   public void setSelected(boolean selected)
   {
      this.selected = selected;
   }
}
