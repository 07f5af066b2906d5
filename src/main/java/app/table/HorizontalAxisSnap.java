/*
 * Axis lock: puts the pointer's y on the horizontal line through the drag origin.
 */
package app.table;

public class HorizontalAxisSnap extends SnapResult
{
   public HorizontalAxisSnap(SnapGuideLayer layer, double score, HorizontalAxisLine line)
   {
      super(score, false, line.y);
   }
}
