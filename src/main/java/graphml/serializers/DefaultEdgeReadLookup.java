package graphml.serializers;

import org.w3c.dom.Element;

import app.graph.Edge;
import app.graph.Node;
import app.io.graphml.input.GraphMLParseException;
import app.io.graphml.input.ReadContext;
import app.table.AnchorPoint;
import app.table.EdgePort;
import app.table.ViewGraph;

/**
 * Binds the edge's source and target ends to the ports named by its sourceport and targetport
 * attributes, found in the PortReadLookup; a name no port of the node has is a parse error.
 */
public class DefaultEdgeReadLookup implements EdgeReadLookup
{
   public DefaultEdgeReadLookup(GraphMLIOHandler handler)
   {
   }

   public void bindPorts(ReadContext context, Edge edge, Element element) throws GraphMLParseException
   {
      ViewGraph graph = (ViewGraph)context.getGraph();
      bind(context, graph.getEdgeView(edge).getSourcePort(), edge.getSource(), element.getAttribute("sourceport"));
      bind(context, graph.getEdgeView(edge).getTargetPort(), edge.getTarget(), element.getAttribute("targetport"));
   }

   private static void bind(ReadContext context, EdgePort end, Node node, String name) throws GraphMLParseException
   {
      if (name.length() > 0)
      {
         AnchorPoint port = ((PortReadLookup)context.lookup(PortReadLookup.class)).getPort(node, name);
         if (port == null)
         {
            throw new GraphMLParseException("unknown port " + name);
         }
         end.setAnchor(port);
      }
   }
}
