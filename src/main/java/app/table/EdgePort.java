package app.table;

import app.geom.Point;

/**
 * The source or target end of an edge view: bound to a node port, or at an offset from the
 * end node's centre.
 */
public class EdgePort
{
   private final EdgeView owner;
   private final boolean source;
   private double dx;
   private double dy;
   private AnchorPoint anchor;

   EdgePort(EdgeView owner, boolean source)
   {
      this.owner = owner;
      this.source = source;
   }

   public EdgeView getEdgeView()
   {
      return owner;
   }

   public AnchorPoint getAnchor()
   {
      return anchor;
   }

   public void setAnchor(AnchorPoint anchor)
   {
      this.anchor = anchor;
   }

   public double getOffsetX()
   {
      return dx;
   }

   public double getOffsetY()
   {
      return dy;
   }

   public void setOffset(double dx, double dy)
   {
      this.dx = dx;
      this.dy = dy;
   }

   /** The absolute location of this end. */
   public Point getLocation()
   {
      if (anchor != null)
      {
         return anchor.getLocation();
      }
      app.graph.Edge edge = owner.getEdge();
      app.graph.Node node = source ? edge.getSource() : edge.getTarget();
      TextLayout layout = owner.getGraph().getLayout(node);
      return new Point(layout.getCenterX() + dx, layout.getCenterY() + dy);
   }
}
