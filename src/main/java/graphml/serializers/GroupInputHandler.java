package graphml.serializers;

import org.w3c.dom.Element;

import app.io.graphml.GraphMLIOBase;
import app.io.graphml.input.GraphMLParseException;
import app.io.graphml.input.InputHandler;
import app.io.graphml.input.ReadContext;

/**
 * Reads the nested graph element of a node through the deserialization handlers
 * (NestedGraphDeserializer), with the node as the group of the nodes inside.
 */
public class GroupInputHandler implements InputHandler
{
   public GroupInputHandler(GraphMLIOHandler handler)
   {
   }

   public boolean accepts(ReadContext context, Element element)
   {
      return "graph".equals(element.getLocalName()) && GraphMLIOBase.GRAPHML_NS.equals(element.getNamespaceURI());
   }

   public void read(ReadContext context, Object item, Element element) throws GraphMLParseException
   {
      context.deserialize(element, item);
   }
}
