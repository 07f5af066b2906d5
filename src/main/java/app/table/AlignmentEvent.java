/*
 * The pointer x (or y) at which a free item lines up with a fixed neighbour; ordered by that value.
 */
package app.table;

public class AlignmentEvent implements Comparable
{
   // Scores above the grid (1.0), below close guide hits.
   private static final double SCORE = 2.0;
   final double value;

   public AlignmentEvent(double value, SnapItem fixedItem, SnapItem freeItem)
   {
      this.value = value;
   }

   public int compareTo(Object o)
   {
      return Double.compare(value, ((AlignmentEvent) o).value);
   }

   // Snaps the pointer x (true) or y (false) to the value.
   public SnapResult toResult(boolean xAxis)
   {
      return SnapResult.create(SCORE, null, xAxis, value);
   }
}
