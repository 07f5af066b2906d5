package app.routing;

import app.graph.Edge;
import app.table.F;

/**
 * Edge scope that admits the selected edges.
 */
class SelectedEdgesFilter extends AllEdgesFilter
{
   private final F graph;

   SelectedEdgesFilter(ChannelEdgeRouter module, F graph)
   {
      super(module);
      this.graph = graph;
   }

   public boolean getBool(Object key)
   {
      return key instanceof Edge && graph.isEdgeSelected((Edge) key);
   }
}
