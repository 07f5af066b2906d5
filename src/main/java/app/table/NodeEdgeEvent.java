/*
 * One side of a node in the sweep: its position, its span across the axis, and whether it is the
 * leading (left or top) side.
 */
package app.table;

public class NodeEdgeEvent extends SweepEvent
{
   final double start;
   final double end;
   final boolean leading;

   public NodeEdgeEvent(double position, double start, double end, boolean leading)
   {
      super(position);
      this.start = start;
      this.end = end;
      this.leading = leading;
   }
}
