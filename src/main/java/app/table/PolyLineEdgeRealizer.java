package app.table;

/**
 * The default edge realizer: straight segments between the bends, optionally smoothed.
 */
public class PolyLineEdgeRealizer extends EdgeRealizer
{
   private boolean smoothedBends;

   public boolean isSmoothedBends()
   {
      return smoothedBends;
   }

   public void setSmoothedBends(boolean smoothedBends)
   {
      this.smoothedBends = smoothedBends;
   }
}
