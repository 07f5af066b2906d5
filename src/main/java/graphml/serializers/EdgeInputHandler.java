package graphml.serializers;

import org.w3c.dom.Element;

import app.graph.Edge;
import app.io.graphml.input.GraphMLParseException;
import app.io.graphml.input.ReadContext;
import app.table.EdgeRealizer;

/**
 * Reads edgegraphics data into a view graph: the realizer read becomes the edge's, and its ends
 * are bound to the node ports the edge element names.
 */
public class EdgeInputHandler extends DataInputHandler
{
   public EdgeInputHandler(GraphMLIOHandler handler)
   {
      super("edgegraphics");
   }

   public void read(ReadContext context, Object item, Element element) throws GraphMLParseException
   {
      EdgeRealizer realizer = (EdgeRealizer)readRealizer(context, element, EdgeRealizer.class);
      if (realizer != null)
      {
         ((GraphReadLookup)context.lookup(GraphReadLookup.class)).setEdgeRealizer(context, (Edge)item, realizer);
         ((EdgeReadLookup)context.lookup(EdgeReadLookup.class)).bindPorts(context, (Edge)item,
            (Element)element.getParentNode());
      }
   }
}
