/*
 * Reads an Insets element into a Bounds; a side that is absent or no number is a parse error.
 */
package app.table.model;

import org.w3c.dom.Element;

import app.geom.Bounds;
import app.io.graphml.input.DeserializationEvent;
import app.io.graphml.input.DeserializationHandler;
import app.io.graphml.input.GraphMLParseException;
import graphml.serializers.NodeWriterBase;

public class ModelDeserializer implements DeserializationHandler
{
   public void handleDeserialization(DeserializationEvent event) throws GraphMLParseException
   {
      if (!"Insets".equals(event.getXmlNode().getLocalName()))
      {
         return;
      }
      Element element = (Element)event.getXmlNode();
      event.setResult(new Bounds(NodeWriterBase.strictNumber(element, "top"),
         NodeWriterBase.strictNumber(element, "left"), NodeWriterBase.strictNumber(element, "bottom"),
         NodeWriterBase.strictNumber(element, "right")));
   }
}
