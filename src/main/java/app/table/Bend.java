/*
 * A bend's position is mutable, and its edge is reached through the owning EdgeView, which is
 * fixed at construction.
 */
package app.table;

import app.geom.Point;

/**
 * One bend of an edge path.
 */
public class Bend implements Curve
{
   private final EdgeView owner;
   private double x;
   private double y;
   private boolean selected;

   Bend(EdgeView owner, double x, double y)
   {
      this.owner = owner;
      this.x = x;
      this.y = y;
   }

   public double getX()
   {
      return x;
   }

   public double getY()
   {
      return y;
   }

   public Point getLocation()
   {
      // Each call builds a new Point, so the bend moves only through setLocation.
      return new Point(x, y);
   }

   public void setLocation(double x, double y)
   {
      this.x = x;
      this.y = y;
   }

   public app.graph.Edge getEdge()
   {
      return owner.getEdge();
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
