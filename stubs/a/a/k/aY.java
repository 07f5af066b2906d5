// Stand-in for the layout library's pattern-based orthogonal path finder settings (kept as settings only).
package a.a.k;

import a.a.b7;

/**
 * These values are only stored; no stub router reads them, unlike the library's router.
 */
public class aY implements b7
{
   private Object key = ad.h;
   private int minimumDistance = 10;
   private boolean grid;
   private int spacing = 10;
   private double crossingCost = 5;

   public void b(Object key)
   {
      this.key = key;
   }

   public int y()
   {
      return minimumDistance;
   }

   public void b(int minimumDistance)
   {
      this.minimumDistance = minimumDistance;
   }

   public boolean s()
   {
      return grid;
   }

   public void g(boolean grid)
   {
      this.grid = grid;
   }

   public int v()
   {
      return spacing;
   }

   public void d(int spacing)
   {
      this.spacing = spacing;
   }

   public void b(double crossingCost)
   {
      this.crossingCost = crossingCost;
   }
}
