// Stand-in for the layout library's node placement settings of the random layouter.
package a.a;

public class bV
{
   private double gap;

   /** Sets the smallest gap kept between placed nodes. */
   public void a(byte gap)
   {
      this.gap = gap;
   }

   public double a()
   {
      return gap;
   }
}
