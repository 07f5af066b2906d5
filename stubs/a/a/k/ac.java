// Stand-in for the layout library's cost-based orthogonal path finder settings (kept as settings only).
package a.a.k;

import a.a.b7;

/**
 * These costs, distances and grid values are only stored here; the stub channel router never reads
 * its path finder. The library's router routes with these settings.
 */
public class ac implements b7
{
   private Object key = ad.h;
   private double minimumDistance = 10;
   private boolean grid;
   private double spacing = 10;
   private double bendCost = 1;
   private double crossingCost = 5;
   private double nodeCost = 50;
   private double extraCost;

   public void a(Object key)
   {
      this.key = key;
   }

   public double a_4()
   {
      return minimumDistance;
   }

   public void d(double minimumDistance)
   {
      this.minimumDistance = minimumDistance;
   }

   public boolean e()
   {
      return grid;
   }

   public void a(boolean grid)
   {
      this.grid = grid;
   }

   public double h()
   {
      return spacing;
   }

   public void e(double spacing)
   {
      this.spacing = spacing;
   }

   public double k()
   {
      return bendCost;
   }

   public void f(double bendCost)
   {
      this.bendCost = bendCost;
   }

   public double b()
   {
      return crossingCost;
   }

   public void b(double crossingCost)
   {
      this.crossingCost = crossingCost;
   }

   public double g()
   {
      return nodeCost;
   }

   public void a(double nodeCost)
   {
      this.nodeCost = nodeCost;
   }

   public void c(double extraCost)
   {
      this.extraCost = extraCost;
   }
}
