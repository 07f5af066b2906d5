package graphml.serializers;

import org.w3c.dom.Element;

import app.graph.Edge;
import app.io.graphml.input.GraphMLParseException;
import app.io.graphml.input.ReadContext;

/**
 * Binds the ends of an edge read to the node ports its element names.
 */
public interface EdgeReadLookup
{
   void bindPorts(ReadContext context, Edge edge, Element element) throws GraphMLParseException;
}
