/*
 * A scored snap candidate: moves the pointer's x (xAxis) or y onto a coordinate, keeping the
 * target it lines up with. chooseSnap keeps the best-scored one per axis. NONE is the no-hit
 * value and is never added.
 */
package app.table;

import app.geom.Point;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

public class SnapResult
{
   public static final SnapResult NONE = new SnapResult(0.0, false, 0.0);
   private double score;
   private boolean xAxis;
   private double coordinate;
   private SnapTarget target;

   protected SnapResult(double score, boolean xAxis, double coordinate)
   {
      this.score = score;
      this.xAxis = xAxis;
      this.coordinate = coordinate;
   }

   public static SnapResult create(double score, SnapTarget target, boolean xAxis, double coordinate)
   {
      SnapResult r = new SnapResult(score, xAxis, coordinate);
      r.target = target;
      return r;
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

   // Whether this result moves the pointer's x (true) or y (false).
   public boolean snaps(boolean x)
   {
      return x == xAxis;
   }

   // Draws a guide target as a line along it, within the clip.
   void paint(Graphics2D g)
   {
      if (target instanceof GuideLine)
      {
         GuideLine guide = (GuideLine) target;
         Rectangle2D clip = g.getClipBounds();
         boolean vertical = guide.getOrientation() == 1;
         double from = Math.max(guide.getStart(), vertical ? clip.getMinY() : clip.getMinX());
         double to = Math.min(guide.getEnd(), vertical ? clip.getMaxY() : clip.getMaxX());
         Point anchor = guide.getAnchor();
         g.draw(vertical ? new Line2D.Double(anchor.x, from, anchor.x, to) : new Line2D.Double(from, anchor.y, to, anchor.y));
      }
   }
}
