// Stand-in for the layout library's layouter base: settings, an optional core layouter, and a run on a diagram.
package a.a;

public abstract class bA
{
   private boolean enabled = true;

   /** Resets the settings to their defaults. */
   public void k()
   {
      enabled = true;
   }

   /** Sets whether a run changes the graph at all. */
   public void g(boolean enabled)
   {
      this.enabled = enabled;
   }

   /** The core layouter this one wraps, or null. */
   public Object d()
   {
      return null;
   }

   /** Runs the layouter on the graph. */
   public void a(app.table.LayoutGraph graph)
   {
      if (enabled)
      {
         f(graph);
      }
   }

   protected abstract void f(app.table.LayoutGraph graph);
}
