package app.io.graphml.output;

import java.util.List;

import app.graph.Graph;
import app.io.graphml.NameProvider;

/**
 * What the handlers of one write share: the graph, the XML writer, the lookups and properties
 * of the GraphMLWriter, and the ways back into it.
 */
public class WriteContext
{
   private final GraphMLWriter writer;
   private final XmlWriter xml;

   WriteContext(GraphMLWriter writer, XmlWriter xml)
   {
      this.writer = writer;
      this.xml = xml;
   }

   public XmlWriter getWriter()
   {
      return xml;
   }

   public GraphMLWriter getGraphMLWriter()
   {
      return writer;
   }

   public Graph getGraph()
   {
      return writer.getGraph();
   }

   /** The lookup registered under the type, or null. */
   public Object lookup(Class type)
   {
      return writer.getLookup(type);
   }

   public Object getProperty(String name)
   {
      return writer.getProperty(name);
   }

   /** The name mapped by the NameProvider lookup, or the name itself without one. */
   public String encodeName(String name)
   {
      NameProvider provider = (NameProvider)lookup(NameProvider.class);
      return provider == null ? name : provider.encodeWriteName(name, this);
   }

   /** Writes the item through the first handler that takes it; false when none does. */
   public boolean serialize(Object item) throws GraphMLWriteException
   {
      return writer.serialize(this, item);
   }

   /** Writes the node elements of the nodes, each with its output handlers' parts. */
   public void writeNodes(List nodes) throws GraphMLWriteException
   {
      writer.writeNodes(this, nodes);
   }
}
