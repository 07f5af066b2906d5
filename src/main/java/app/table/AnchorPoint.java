package app.table;

import app.geom.Point;

/**
 * A port on a node, placed at an offset from the node's centre.
 */
public class AnchorPoint
{
   private TextLayout owner;
   private double dx;
   private double dy;
   private boolean selected;

   public AnchorPoint(double dx, double dy)
   {
      this.dx = dx;
      this.dy = dy;
   }

   /** The node port that the start or end of the edge is bound to, or null. */
   public static AnchorPoint find(Document doc, app.graph.Edge edge, boolean start)
   {
      EdgeView view = doc.getEdgeView(edge);
      return (start ? view.getSourcePort() : view.getTargetPort()).getAnchor();
   }

   public TextLayout getOwner()
   {
      return owner;
   }

   void setOwner(TextLayout owner)
   {
      this.owner = owner;
   }

   public double getOffsetX()
   {
      return dx;
   }

   public double getOffsetY()
   {
      return dy;
   }

   public Point getLocation()
   {
      return new Point(owner.getCenterX() + dx, owner.getCenterY() + dy);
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
