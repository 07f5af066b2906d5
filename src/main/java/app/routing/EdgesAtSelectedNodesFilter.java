package app.routing;

import app.table.LayoutGraph;
import app.table.Selections;

/**
 * Edge scope that admits the edges with a selected end node.
 */
class EdgesAtSelectedNodesFilter extends ParallelEdgesScopeFilter
{
   EdgesAtSelectedNodesFilter(ChannelEdgeRouter module, LayoutGraph graph)
   {
      super(module, Selections.selectedNodes(graph));
   }
}
