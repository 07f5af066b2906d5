package app.routing;

import a.a.bA;
import a.a.bb;

/**
 * The layout stage the parallel edges module runs: its core is the parallel-edge layouter.
 */
class ParallelEdgesStage extends bA
{
   private final bb core = new bb();

   ParallelEdgesStage(ParallelEdgesRouter module)
   {
   }

   public Object d()
   {
      return core;
   }

   protected void f(app.table.LayoutGraph graph)
   {
      core.a(graph);
   }
}
