package graphml.serializers;

import app.io.graphml.output.SerializationHandler;
import app.io.graphml.output.WriteContext;

/**
 * Writes a plain value (String, Integer, Long, Double or Boolean), such as a label model
 * parameter no other handler writes, as a UserData element with its class and text.
 */
public class UserDataSerializer implements SerializationHandler
{
   public UserDataSerializer(GraphMLIOHandler handler)
   {
   }

   public boolean handleSerialization(WriteContext context, Object item)
   {
      if (!(item instanceof String || item instanceof Integer || item instanceof Long || item instanceof Double
         || item instanceof Boolean))
      {
         return false;
      }
      context.getWriter().writeStartElement("UserData", NodeWriterBase.NS)
         .writeAttribute("class", item.getClass().getName()).writeAttribute("value", item.toString()).writeEndElement();
      return true;
   }
}
