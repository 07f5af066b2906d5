/*
 * A guide: a horizontal (orientation 0) line at anchor.y over x from start to end, or a vertical
 * (orientation 1) one at anchor.x over y. The kind tells which side of a moved node it meets:
 * 1 top, 2 bottom, 4 left, 8 right, 16 the center. Start and end are narrowed by clipping.
 */
package app.table;

import app.geom.Point;

public class GuideLine implements SnapTarget
{
   private byte orientation;
   private byte kind;
   private Point anchor;
   private double start;
   private double end;
   private double weight;

   // The key names the owner and orientation of the guide; nothing reads it back.
   public GuideLine(byte orientation, byte kind, Point anchor, double start, double end, Object key, double weight)
   {
      this.orientation = orientation;
      this.kind = kind;
      this.anchor = anchor;
      this.start = start;
      this.end = end;
      this.weight = weight;
   }

   public byte getOrientation()
   {
      return orientation;
   }

   public byte getKind()
   {
      return kind;
   }

   public Point getAnchor()
   {
      return anchor;
   }

   public double getStart()
   {
      return start;
   }

   public double getEnd()
   {
      return end;
   }

   public double getWeight()
   {
      return weight;
   }

   // Every guide snaps the same way, so there is one mode, 0.
   public byte getMode()
   {
      return 0;
   }

   public void clipStart(double position)
   {
      start = position;
   }

   public void clipEnd(double position)
   {
      end = position;
   }
}
