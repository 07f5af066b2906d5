/*
 * An event of the guide clipping sweep, ordered by its position along the swept axis.
 */
package app.table;

public abstract class SweepEvent implements Comparable
{
   final double position;

   SweepEvent(double position)
   {
      this.position = position;
   }

   public int compareTo(Object o)
   {
      return Double.compare(position, ((SweepEvent) o).position);
   }
}
