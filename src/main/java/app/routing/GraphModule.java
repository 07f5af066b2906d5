package app.routing;

import a.h.dh;
import app.table.LayoutGraph;

/**
 * A named module that works on a graph, optionally configured through an option set.
 */
public abstract class GraphModule
{
   private final String name;
   private LayoutGraph graph;

   protected GraphModule(String name)
   {
      this.name = name;
   }

   public String getModuleName()
   {
      return name;
   }

   /** Binds the module to the graph it works on. */
   public void init(LayoutGraph graph)
   {
      this.graph = graph;
   }

   public LayoutGraph getGraph()
   {
      return graph;
   }

   /** The module's options, or null when it has none. */
   public abstract dh getOptions();

   /** Runs the module on the graph. */
   public abstract void start(LayoutGraph graph);
}
