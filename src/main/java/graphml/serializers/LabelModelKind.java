package graphml.serializers;

import app.io.graphml.input.DeserializationEvent;
import app.io.graphml.input.DeserializationHandler;
import app.io.graphml.output.SerializationHandler;
import app.io.graphml.output.WriteContext;

/**
 * A label model kind the diagram lacks: nothing is written as it, and its element is read as
 * no model (a null result).
 */
class LabelModelKind implements SerializationHandler, DeserializationHandler
{
   private final String name;

   LabelModelKind(String name)
   {
      this.name = name;
   }

   public boolean handleSerialization(WriteContext context, Object item)
   {
      return false;
   }

   public void handleDeserialization(DeserializationEvent event)
   {
      org.w3c.dom.Node element = event.getXmlNode();
      if (name.equals(element.getLocalName()) && NodeWriterBase.NS.equals(element.getNamespaceURI()))
      {
         event.setResult(null);
      }
   }
}
