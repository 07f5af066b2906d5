package graphml.serializers;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import app.io.graphml.input.ReadContext;

/**
 * Reads the Resource elements of the document the first time one is asked for: each text is an
 * icon location (a URL, or else a file name), read as a NamedIcon labelled with the resource id.
 */
public class DefaultReadLookup implements ReadLookup
{
   private HashMap resources;

   public DefaultReadLookup(ReadLookup parent)
   {
   }

   public Object getResource(ReadContext context, String id)
   {
      if (resources == null)
      {
         resources = new HashMap();
         NodeList list = context.getDocument().getElementsByTagNameNS(NodeWriterBase.NS, "Resource");
         for (int i = 0; i < list.getLength(); i++)
         {
            Element element = (Element)list.item(i);
            String location = element.getTextContent().trim();
            NamedIcon icon;
            try
            {
               icon = new NamedIcon(new URL(location), element.getAttribute("id"));
            }
            catch (MalformedURLException e)
            {
               icon = new NamedIcon(location, element.getAttribute("id"));
            }
            resources.put(element.getAttribute("id"), icon);
         }
      }
      return resources.get(id);
   }
}
