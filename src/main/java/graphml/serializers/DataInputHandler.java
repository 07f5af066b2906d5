package graphml.serializers;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import app.io.graphml.input.DeserializationEvent;
import app.io.graphml.input.GraphMLParseException;
import app.io.graphml.input.InputHandler;
import app.io.graphml.input.ReadContext;

/**
 * An input handler for the data elements of the key with the given attr.name.
 */
abstract class DataInputHandler implements InputHandler
{
   static final String IGNORE_UNKNOWN_REALIZERS =
      "y.io.graphml.input.DeserializationProperties.IGNORE_UNKNOWN_REALIZERS";

   private final String name;

   DataInputHandler(String name)
   {
      this.name = name;
   }

   public boolean accepts(ReadContext context, Element element)
   {
      Element key = context.getKey(element.getAttribute("key"));
      return "data".equals(element.getLocalName()) && key != null && name.equals(key.getAttribute("attr.name"));
   }

   /**
    * The realizer of the type read from the data element's first child element, or null when it
    * has none. An element no handler reads as that type is an error unless the reader ignores it.
    */
   static Object readRealizer(ReadContext context, Element data, Class type) throws GraphMLParseException
   {
      for (Node n = data.getFirstChild(); n != null; n = n.getNextSibling())
      {
         if (n.getNodeType() == Node.ELEMENT_NODE)
         {
            DeserializationEvent event = context.deserialize(n, null);
            if (type.isInstance(event.getResult()))
            {
               return event.getResult();
            }
            if (!Boolean.TRUE.equals(context.getProperty(IGNORE_UNKNOWN_REALIZERS)))
            {
               throw new GraphMLParseException("unknown realizer element " + n.getNodeName());
            }
            return null;
         }
      }
      return null;
   }
}
