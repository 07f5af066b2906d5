package graphml.serializers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;

import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.SerializationHandler;
import app.io.graphml.output.WriteContext;
import app.io.graphml.output.XmlWriter;

/**
 * Holds icons with a location (their description) as resources: one entry per icon, with the
 * given id or r0, r1, ..., written as Resource elements. An entry's content is written by its
 * handler, else by the default handler given here, else as the icon's location.
 */
public class DefaultResourceSerializer implements ResourceSerializer
{
   private final SerializationHandler contentHandler;
   private final List entries = new ArrayList();
   private final HashMap byObject = new HashMap();
   private final HashMap byId = new HashMap();

   public DefaultResourceSerializer(SerializationHandler contentHandler)
   {
      this.contentHandler = contentHandler;
   }

   public boolean supportsObject(Object element)
   {
      return ((Class)types().iterator().next()).isInstance(element) && ((ImageIcon)element).getDescription() != null;
   }

   public Collection types()
   {
      return Collections.singletonList(ImageIcon.class);
   }

   public ResourceEntry createEntry(Object element, SerializationHandler handler)
   {
      String id = "r" + entries.size();
      for (int i = entries.size(); byId.containsKey(id); i++)
      {
         id = "r" + i;
      }
      return createKeyedEntry(element, handler, id);
   }

   /** The object's entry; an object already held keeps its first entry. */
   public ResourceEntry createKeyedEntry(Object element, SerializationHandler handler, String key)
   {
      ResourceEntry entry = (ResourceEntry)byObject.get(element);
      if (entry == null)
      {
         entry = new ResourceEntry(key, element, handler);
         entries.add(entry);
         byObject.put(element, entry);
         byId.put(key, entry);
      }
      return entry;
   }

   public void writeResources(WriteContext context, XmlWriter writer) throws GraphMLWriteException
   {
      for (int i = 0; i < entries.size(); i++)
      {
         ResourceEntry entry = (ResourceEntry)entries.get(i);
         SerializationHandler handler = entry.getHandler() != null ? entry.getHandler() : contentHandler;
         writer.writeStartElement("Resource", NodeWriterBase.NS).writeAttribute("id", entry.getId());
         if (handler == null || !handler.handleSerialization(context, entry.getObject()))
         {
            writer.writeText(((ImageIcon)entry.getObject()).getDescription());
         }
         writer.writeEndElement();
      }
   }
}
