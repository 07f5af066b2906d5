/*
 * Admits an edge only while the graph reports it as selected.
 */
package app.routing;

import app.graph.Edge;
import app.table.LayoutGraph;

/**
 * Edge scope that admits the selected edges.
 */
class SelectedEdgesFilter extends AllEdgesFilter
{
   private final LayoutGraph graph;

   SelectedEdgesFilter(ChannelEdgeRouter module, LayoutGraph graph)
   {
      super(module);
      this.graph = graph;
   }

   public boolean getBool(Object key)
   {
      // Non-edge keys are rejected before the cast.
      return key instanceof Edge && graph.isEdgeSelected((Edge) key);
   }
}
