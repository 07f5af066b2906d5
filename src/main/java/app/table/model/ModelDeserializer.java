/*
 * Reads an Insets element into a Bounds; a side that is absent or no number is a parse error.
 */
package app.table.model;

import org.w3c.dom.Element;

import app.geom.Bounds;
import app.io.graphml.input.DeserializationEvent;
import app.io.graphml.input.DeserializationHandler;
import app.io.graphml.input.GraphMLParseException;

public class ModelDeserializer implements DeserializationHandler
{
   public void handleDeserialization(DeserializationEvent event) throws GraphMLParseException
   {
      if (!"Insets".equals(event.getXmlNode().getLocalName()))
      {
         return;
      }
      Element element = (Element)event.getXmlNode();
      try
      {
         event.setResult(new Bounds(Double.parseDouble(element.getAttribute("top")),
            Double.parseDouble(element.getAttribute("left")), Double.parseDouble(element.getAttribute("bottom")),
            Double.parseDouble(element.getAttribute("right"))));
      }
      catch (NumberFormatException e)
      {
         throw new GraphMLParseException("insets with a side that is no number");
      }
   }
}
