package app.io.graphml.input;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import app.graph.Graph;
import app.io.graphml.NameProvider;

/**
 * What the handlers of one read share: the graph, the parsed document, its keys, the items read
 * so far by id, and the lookups and properties of the GraphMLReader.
 */
public class ReadContext
{
   private final GraphMLReader reader;
   private final Document document;
   private final HashMap keys = new HashMap();
   private final HashMap items = new HashMap();

   ReadContext(GraphMLReader reader, Document document)
   {
      this.reader = reader;
      this.document = document;
   }

   public Graph getGraph()
   {
      return reader.getGraph();
   }

   public Document getDocument()
   {
      return document;
   }

   void putKey(String id, Element key)
   {
      keys.put(id, key);
   }

   /** The key element with the id, or null. */
   public Element getKey(String id)
   {
      return (Element)keys.get(id);
   }

   void putItem(String id, Object item)
   {
      items.put(id, item);
   }

   /** The node or edge read from the element with the id, or null. */
   public Object getItem(String id)
   {
      return items.get(id);
   }

   public Object lookup(Class type)
   {
      return reader.getLookup(type);
   }

   public Object getProperty(String name)
   {
      return reader.getProperty(name);
   }

   public String decodeName(String name)
   {
      NameProvider provider = (NameProvider)lookup(NameProvider.class);
      return provider == null ? name : provider.decodeReadName(name, this);
   }

   /** Reads the XML node through the first handler that takes it; the event tells the result. */
   public DeserializationEvent deserialize(org.w3c.dom.Node xmlNode, Object target) throws GraphMLParseException
   {
      return reader.deserialize(this, xmlNode, target);
   }

   /** Reads the node and edge elements of a graph element, the nodes inside the group parent. */
   public void readGraph(Element graph, app.graph.Node parent) throws GraphMLParseException
   {
      reader.readGraph(this, graph, parent);
   }
}
