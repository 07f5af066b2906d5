package app.table;

import app.graph.EdgeCursor;
import app.graph.EdgeMap;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.graph.NodeMap;

/**
 * Selection helpers for layout modules.
 */
public class Selections
{
   /** The selected nodes of the graph. */
   public static a.e.x selectedNodes(LayoutGraph graph)
   {
      NodeList selected = new NodeList();
      for (NodeCursor nc = graph.nodes(); nc.valid(); nc.next())
      {
         if (graph.isNodeSelected(nc.node()))
         {
            selected.add(nc.node());
         }
      }
      return selected;
   }

   /** A provider that tells for each node and edge whether it is selected now. */
   public static app.graph.DataLookup selectionLookup(LayoutGraph graph)
   {
      NodeMap nodes = graph.createNodeMap();
      for (NodeCursor nc = graph.nodes(); nc.valid(); nc.next())
      {
         nodes.set(nc.node(), Boolean.valueOf(graph.isNodeSelected(nc.node())));
      }
      EdgeMap edges = graph.createEdgeMap();
      for (EdgeCursor ec = graph.edges(); ec.valid(); ec.next())
      {
         edges.set(ec.edge(), Boolean.valueOf(graph.isEdgeSelected(ec.edge())));
      }
      return new CompositeLookup(nodes, edges);
   }
}
