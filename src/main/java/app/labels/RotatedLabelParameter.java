package app.labels;

/**
 * One position of a RotatedLabelModel: 1 shead, 2 head, 4 thead, 8 stail, 16 tail, 32 ttail,
 * 64 scenter, 128 center, 256 tcenter.
 */
public class RotatedLabelParameter
{
   private final int position;

   public RotatedLabelParameter(int position)
   {
      this.position = position;
   }

   public int getPosition()
   {
      return position;
   }
}
