package graphml.serializers;

import app.graph.Edge;
import app.graph.Node;
import app.io.graphml.input.ReadContext;
import app.table.EdgeView;
import app.table.TextLayout;

/**
 * Gives the nodes and edges of the graph read the realizers read for them.
 */
public interface GraphReadLookup
{
   void setNodeRealizer(ReadContext context, Node node, TextLayout realizer);

   void setEdgeRealizer(ReadContext context, Edge edge, EdgeView realizer);
}
