package app.routing;

import app.graph.Edge;
import app.table.F;

/**
 * Edge scope that admits the edges with a selected end node.
 */
class EdgesAtSelectedNodesFilter extends AllEdgesFilter
{
   private final F graph;

   EdgesAtSelectedNodesFilter(ChannelEdgeRouter module, F graph)
   {
      super(module);
      this.graph = graph;
   }

   public boolean getBool(Object key)
   {
      return key instanceof Edge
         && (graph.isNodeSelected(((Edge) key).getSource()) || graph.isNodeSelected(((Edge) key).getTarget()));
   }
}
