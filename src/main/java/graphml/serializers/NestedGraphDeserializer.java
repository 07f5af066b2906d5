package graphml.serializers;

import app.graph.Node;
import app.io.graphml.GraphMLIOBase;
import app.io.graphml.input.DeserializationEvent;
import app.io.graphml.input.DeserializationHandler;
import app.io.graphml.input.GraphMLParseException;

/**
 * Reads a nested graph element whose target is its group node: its nodes are created inside
 * that group.
 */
public class NestedGraphDeserializer implements DeserializationHandler
{
   public NestedGraphDeserializer(GraphMLIOHandler handler)
   {
   }

   public void handleDeserialization(DeserializationEvent event) throws GraphMLParseException
   {
      if ("graph".equals(event.getXmlNode().getLocalName())
         && GraphMLIOBase.GRAPHML_NS.equals(event.getXmlNode().getNamespaceURI()) && event.getTarget() instanceof Node)
      {
         event.getContext().readGraph((org.w3c.dom.Element)event.getXmlNode(), (Node)event.getTarget());
         event.setResult(event.getTarget());
      }
   }
}
