/*
 * A constant value exposed both as a ValueSource and as an Animation whose begin, step and end
 * callbacks do nothing, so getValue never changes over time. ZERO and ONE are shared instances.
 */
package app.table;

final class Scalar
   implements app.anim.Animation, ValueSource
{
   public static final Scalar ZERO =
      new Scalar(0);
   public static final Scalar ONE =
      new Scalar(1);
   
   private final double amount;

   public Scalar(double amount)
   {
      this.amount = amount;
   }
   
   public void onBegin(double t)
   {
   }

   public void onStep(double t)
   {
   }

   public void onEnd(double t)
   {
   }

   public double getValue()
   {
      return amount;
   }

   public double getAmount()
   {
      return amount;
   }

}
