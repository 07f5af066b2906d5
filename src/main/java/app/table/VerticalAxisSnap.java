/*
 * Axis lock: puts the pointer's x on the vertical line through the drag origin.
 */
package app.table;

public class VerticalAxisSnap extends SnapResult
{
   public VerticalAxisSnap(SnapGuideLayer layer, double score, VerticalAxisLine line)
   {
      super(score, true, line.x);
   }
}
