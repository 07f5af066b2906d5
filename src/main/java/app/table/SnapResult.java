/*
 * A scored snap candidate: moves the pointer's x (xAxis) or y onto a coordinate. chooseSnap keeps
 * the best-scored one. NONE is the no-hit value and is never added.
 */
package app.table;

import app.geom.Point;

public class SnapResult
{
   public static final SnapResult NONE = new SnapResult(0.0, false, 0.0);
   private double score;
   private boolean xAxis;
   private double coordinate;

   protected SnapResult(double score, boolean xAxis, double coordinate)
   {
      this.score = score;
      this.xAxis = xAxis;
      this.coordinate = coordinate;
   }

   public static SnapResult create(double score, SnapTarget target, boolean xAxis, double coordinate)
   {
      return new SnapResult(score, xAxis, coordinate);
   }

   // Guides have a single mode (see GuideLine.getMode), so it changes nothing here.
   public static SnapResult create(double score, SnapTarget target, boolean xAxis, double coordinate, byte mode)
   {
      return create(score, target, xAxis, coordinate);
   }

   public double getScore()
   {
      return score;
   }

   // The pointer this result implies.
   public Point snap(Point p)
   {
      return xAxis ? new Point(coordinate, p.y) : new Point(p.x, coordinate);
   }
}
