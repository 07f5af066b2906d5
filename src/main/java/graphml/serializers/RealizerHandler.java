package graphml.serializers;

import java.util.List;

import app.io.graphml.GraphMLIOBase;
import app.io.graphml.input.DeserializationEvent;
import app.io.graphml.input.DeserializationHandler;
import app.io.graphml.input.GraphMLParseException;
import app.io.graphml.input.ReadContext;
import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.SerializationHandler;
import app.io.graphml.output.WriteContext;
import app.io.graphml.output.XmlWriter;
import app.table.EdgeRealizer;
import app.table.PolyLineEdgeRealizer;
import app.table.TextLayout;

/**
 * Writes and reads realizer elements through the Writer list (node realizers) or the Reader
 * list (edge realizers) of the GraphMLIOHandler writing or reading. A realizer is written by the
 * first serializer whose target class is exactly its class, as that serializer's element, its
 * name mapped by the NameProvider; an element is read by the first serializer with its (mapped
 * back) name and namespace, into a new realizer of the target class, or a TextLayout or
 * PolyLineEdgeRealizer when that is null. Given a kind, it writes only when that first serializer
 * has that name, and reads only the elements of that name.
 */
class RealizerHandler implements SerializationHandler, DeserializationHandler
{
   private final String kind;
   private final boolean nodes;

   RealizerHandler(String kind, boolean nodes)
   {
      this.kind = kind;
      this.nodes = nodes;
   }

   /** The Writer or Reader list of the handler that the context's GraphMLIOBase lookup gives. */
   private List serializers(Object lookup)
   {
      GraphMLIOHandler handler = (GraphMLIOHandler)lookup;
      return nodes ? GraphMLIOHandler.getWriters(handler) : GraphMLIOHandler.getReaders(handler);
   }

   public boolean handleSerialization(WriteContext context, Object item) throws GraphMLWriteException
   {
      if (!(nodes ? item instanceof TextLayout : item instanceof EdgeRealizer))
      {
         return false;
      }
      List list = serializers(context.lookup(GraphMLIOBase.class));
      for (int i = 0; i < list.size(); i++)
      {
         RealizerElement serializer = (RealizerElement)list.get(i);
         if (item.getClass() == serializer.getTargetClass())
         {
            if (kind != null && !kind.equals(serializer.getElementName()))
            {
               return false;
            }
            XmlWriter writer = context.getWriter();
            writer.writeStartElement(context.encodeName(serializer.getElementName()), serializer.getNamespaceUri());
            if (nodes)
            {
               ((Writer)serializer).writeToXml((TextLayout)item, writer, context);
            }
            else
            {
               ((Reader)serializer).writeToXml((EdgeRealizer)item, writer, context);
            }
            writer.writeEndElement();
            return true;
         }
      }
      return false;
   }

   public void handleDeserialization(DeserializationEvent event) throws GraphMLParseException
   {
      org.w3c.dom.Node element = event.getXmlNode();
      ReadContext context = event.getContext();
      if (element.getNodeType() != org.w3c.dom.Node.ELEMENT_NODE)
      {
         return;
      }
      String name = context.decodeName(element.getLocalName());
      if (kind != null && !kind.equals(name))
      {
         return;
      }
      List list = serializers(context.lookup(GraphMLIOBase.class));
      for (int i = 0; i < list.size(); i++)
      {
         RealizerElement serializer = (RealizerElement)list.get(i);
         if (name.equals(serializer.getElementName()) && serializer.getNamespaceUri().equals(element.getNamespaceURI()))
         {
            Object realizer = create(serializer.getTargetClass());
            if (nodes)
            {
               ((Writer)serializer).readFromXml((TextLayout)realizer, element, context);
            }
            else
            {
               ((Reader)serializer).readFromXml((EdgeRealizer)realizer, element, context);
            }
            event.setResult(realizer);
            return;
         }
      }
   }

   private Object create(Class type) throws GraphMLParseException
   {
      if (type == null)
      {
         return nodes ? (Object)new TextLayout() : new PolyLineEdgeRealizer();
      }
      try
      {
         return type.getConstructor().newInstance();
      }
      catch (Exception e)
      {
         throw new GraphMLParseException("cannot create a " + type.getName());
      }
   }
}
