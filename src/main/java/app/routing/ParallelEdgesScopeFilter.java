package app.routing;

import app.graph.Edge;

/**
 * Edge scope that admits the edges with an end node in the given node set.
 */
class ParallelEdgesScopeFilter extends AllEdgesFilter
{
   private final a.e.x nodes;

   ParallelEdgesScopeFilter(LayoutModule module, a.e.x nodes)
   {
      super(module);
      this.nodes = nodes;
   }

   public boolean getBool(Object key)
   {
      return key instanceof Edge
         && (nodes.contains(((Edge) key).getSource()) || nodes.contains(((Edge) key).getTarget()));
   }
}
