package app.table;

import java.awt.Insets;
import javax.swing.Icon;

import app.table.layout.LanePlacer;

/**
 * A node label, with an optional icon, placed on its owner node realizer by a model and a
 * model parameter.
 */
public class IconLabelModel extends LabelModel implements LayoutItem
{
   /** Auto-size policy: 1 grow width, 2 grow height, 3 grow both; other values keep the size. */
   public int layout;
   private TextLayout owner;
   private Insets insets;
   private Icon icon;
   private byte iconTextGap = 4;
   private int iconAlignment;

   public IconLabelModel()
   {
   }

   public IconLabelModel(String text)
   {
      super(text);
   }

   public TextLayout getOwner()
   {
      return owner;
   }

   void setOwner(TextLayout owner)
   {
      this.owner = owner;
   }

   /** The owner node's realizer, or null. */
   public TextLayout textLayout()
   {
      return owner;
   }

   /** A label whose model is a lane model lies where that model puts it in its lane. */
   public app.geom.LocationPoint location()
   {
      app.geom.Point p = getModel() instanceof LanePlacer ? ((LanePlacer)getModel()).locate(this) : null;
      return p == null ? super.location() : new app.geom.LocationPoint(p.x, p.y);
   }

   double originX()
   {
      return owner == null ? 0 : owner.getX();
   }

   double originY()
   {
      return owner == null ? 0 : owner.getY();
   }

   public app.core.Constraint getConstraint()
   {
      return getModel();
   }

   public Object getKey()
   {
      return getParameter();
   }

   public Insets insets()
   {
      return insets;
   }

   public void setInsets(Insets insets)
   {
      this.insets = insets;
   }

   public Icon icon()
   {
      return icon;
   }

   public void setIcon(Icon icon)
   {
      this.icon = icon;
   }

   public byte iconTextGap()
   {
      return iconTextGap;
   }

   public void setIconTextGap(byte iconTextGap)
   {
      this.iconTextGap = iconTextGap;
   }

   public int iconAlignment()
   {
      return iconAlignment;
   }

   public void setIconAlignment(int iconAlignment)
   {
      this.iconAlignment = iconAlignment;
   }
}
