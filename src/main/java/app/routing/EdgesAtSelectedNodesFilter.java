package app.routing;

import app.table.F;
import app.table.eB;

/**
 * Edge scope that admits the edges with a selected end node.
 */
class EdgesAtSelectedNodesFilter extends ParallelEdgesScopeFilter
{
   EdgesAtSelectedNodesFilter(ChannelEdgeRouter module, F graph)
   {
      super(module, eB.a(graph));
   }
}
