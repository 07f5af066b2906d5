/*
 * Turns a UserData element in the diagram namespace back into a String, Integer, Long, Double or
 * Boolean. The full class name in its class attribute picks the type, and its value attribute is
 * parsed into that type. Elements with another name or namespace are left alone and get no result.
 */
package graphml.serializers;

import org.w3c.dom.Element;

import app.io.graphml.input.DeserializationEvent;
import app.io.graphml.input.DeserializationHandler;
import app.io.graphml.input.GraphMLParseException;

/**
 * Reads a UserData element back into its value; a class other than the five plain ones, or a
 * value that does not parse, is a parse error.
 */
public class UserDataDeserializer implements DeserializationHandler
{
   public UserDataDeserializer(GraphMLIOHandler handler)
   {
   }

   public void handleDeserialization(DeserializationEvent event) throws GraphMLParseException
   {
      // Both the local name and the namespace must match, so a UserData element from another
      // namespace is left to other handlers.
      if (!"UserData".equals(event.getXmlNode().getLocalName())
         || !NodeWriterBase.NS.equals(event.getXmlNode().getNamespaceURI()))
      {
         return;
      }
      String type = ((Element)event.getXmlNode()).getAttribute("class");
      String value = ((Element)event.getXmlNode()).getAttribute("value");
      try
      {
         if (String.class.getName().equals(type))
         {
            event.setResult(value);
         }
         else if (Integer.class.getName().equals(type))
         {
            event.setResult(Integer.valueOf(value));
         }
         else if (Long.class.getName().equals(type))
         {
            event.setResult(Long.valueOf(value));
         }
         else if (Double.class.getName().equals(type))
         {
            event.setResult(Double.valueOf(value));
         }
         else if (Boolean.class.getName().equals(type))
         {
            // Boolean.valueOf never throws: any text other than "true" in any case, such as "yes",
            // reads as false.
            event.setResult(Boolean.valueOf(value));
         }
         else
         {
            // An unknown class is thrown here, outside the NumberFormatException path, and so
            // reaches the caller unchanged.
            throw new GraphMLParseException("user data of unknown class " + type);
         }
      }
      catch (NumberFormatException e)
      {
         // A value that does not parse, for example "1.5" with class java.lang.Integer, or
         // "3000000000" as an Integer, which is out of int range, becomes a parse error naming
         // both.
         throw new GraphMLParseException("user data " + value + " is no " + type);
      }
   }
}
