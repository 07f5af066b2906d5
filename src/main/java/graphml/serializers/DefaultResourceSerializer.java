/*
 * Collects icons to be written as resources and then writes them out. createEntry picks the first
 * free id of the form r<n>, starting from the current entry count. createKeyedEntry registers each
 * object once under an id and keeps the list, the object map and the id set in step.
 * writeResources then emits the entries in the order they were added.
 */
package graphml.serializers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.ImageIcon;

import app.io.graphml.output.SerializationHandler;
import app.io.graphml.output.WriteContext;
import app.io.graphml.output.XmlWriter;

/**
 * Holds icons with a location (their description) as resources: one entry per icon, with the
 * given id or r0, r1, ..., written as Resource elements holding the icon's location.
 */
public class DefaultResourceSerializer implements ResourceSerializer
{
   /**
    * Entries in the order added, which is the order writeResources writes them. byObject lets a
    * repeated object reuse its entry, and ids holds every key taken, including keys passed in
    * directly.
    */
   private final List entries = new ArrayList();
   private final HashMap byObject = new HashMap();
   private final HashSet ids = new HashSet();

   public DefaultResourceSerializer(SerializationHandler handler)
   {
   }

   public boolean supportsObject(Object element)
   {
      // The description is required because writeResources writes it as the Resource element's
      // text.
      return element instanceof ImageIcon && ((ImageIcon)element).getDescription() != null;
   }

   public Collection types()
   {
      return Collections.singletonList(ImageIcon.class);
   }

   public ResourceEntry createEntry(Object element, SerializationHandler handler)
   {
      // The search starts at the entry count and skips ids already taken. Example: with entries r0
      // and a keyed r2, the count is 2, r2 is taken, so r3 is chosen.
      int i = entries.size();
      while (ids.contains("r" + i))
      {
         i++;
      }
      // If the object is already held, this computed key is discarded and its first entry is
      // returned.
      return createKeyedEntry(element, handler, "r" + i);
   }

   /** The object's entry; an object already held keeps its first entry. */
   public ResourceEntry createKeyedEntry(Object element, SerializationHandler handler, String key)
   {
      ResourceEntry entry = (ResourceEntry)byObject.get(element);
      if (entry == null)
      {
         // The key is reserved only here, when a new entry is made, so a returned existing entry
         // reserves nothing new.
         entry = new ResourceEntry(key, element);
         entries.add(entry);
         byObject.put(element, entry);
         ids.add(key);
      }
      return entry;
   }

   public void writeResources(WriteContext context, XmlWriter writer)
   {
      for (int i = 0; i < entries.size(); i++)
      {
         ResourceEntry entry = (ResourceEntry)entries.get(i);
         // The cast needs every held object to be an ImageIcon, as supportsObject admits.
         writer.writeStartElement("Resource", NodeWriterBase.NS).writeAttribute("id", entry.getId())
            .writeText(((ImageIcon)entry.getObject()).getDescription()).writeEndElement();
      }
   }
}
