// Stand-in for the layout library's channel-router grid settings: scope key, minimum distance, grid.
package a.a.k;

public class a_
{
   Object key = ad.h;
   double minimumDistance = 10;
   boolean grid;
   double spacing = 10;

   /** Sets the key of the provider that tells which edges to route. */
   public void a(Object key)
   {
      this.key = key;
   }

   public void b(double minimumDistance)
   {
      this.minimumDistance = minimumDistance;
   }

   public void a(boolean grid)
   {
      this.grid = grid;
   }

   public void a(double spacing)
   {
      this.spacing = spacing;
   }
}
