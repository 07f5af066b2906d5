/*
 * Declares one GraphML key and writes data elements under it. writeKeys emits a key whose id and
 * attr.name are both the handler's name, for the given scope. write wraps the subclass's writeData
 * in a data element that refers to that key, and only does so when the graph is a ViewGraph and
 * the subclass's writes accepts the item. writeRealizer hands realizers to the context's
 * registered serializers.
 */
package graphml.serializers;

import app.io.graphml.GraphMLIOBase;
import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.OutputHandler;
import app.io.graphml.output.ProviderType;
import app.io.graphml.output.WriteContext;
import app.io.graphml.output.XmlWriter;
import app.table.ViewGraph;

/**
 * An output handler with one key, named like its id, that writes a data element for the items
 * of a view graph it takes.
 */
abstract class DataOutputHandler implements OutputHandler
{
   static final String IGNORE_UNKNOWN_REALIZERS =
      "y.io.graphml.output.SerializationProperties.IGNORE_UNKNOWN_REALIZERS";

   /**
    * The item kind the key is declared for, written through its toString as the for attribute.
    */
   private final ProviderType scope;
   private final String name;
   private final String type;

   DataOutputHandler(ProviderType scope, String name, String type)
   {
      this.scope = scope;
      this.name = name;
      this.type = type;
   }

   public void writeKeys(WriteContext context)
   {
      XmlWriter writer = context.getWriter();
      // Because the id equals attr.name, a data element's key attribute resolves to a key that
      // DataInputHandler matches by attr.name.
      writer.writeStartElement("key", GraphMLIOBase.GRAPHML_NS).writeAttribute("id", name)
         .writeAttribute("for", scope.toString()).writeAttribute("attr.name", name);
      // With a null type the attr.type attribute is left out.
      if (type != null)
      {
         writer.writeAttribute("attr.type", type);
      }
      writer.writeEndElement();
   }

   public void write(WriteContext context, Object item) throws GraphMLWriteException
   {
      // Both checks come before the start element, so no empty data element is written for an item
      // the subclass skips.
      if (context.getGraph() instanceof ViewGraph && writes((ViewGraph)context.getGraph(), item))
      {
         context.getWriter().writeStartElement("data", GraphMLIOBase.GRAPHML_NS).writeAttribute("key", name);
         writeData(context, (ViewGraph)context.getGraph(), item);
         context.getWriter().writeEndElement();
      }
   }

   abstract boolean writes(ViewGraph graph, Object item);

   abstract void writeData(WriteContext context, ViewGraph graph, Object item) throws GraphMLWriteException;

   /** Writes the realizer; one that no handler writes is an error unless the writer ignores it. */
   static void writeRealizer(WriteContext context, Object realizer) throws GraphMLWriteException
   {
      // Only Boolean.TRUE suppresses the error; an absent property or any other value throws.
      if (!context.serialize(realizer) && !Boolean.TRUE.equals(context.getProperty(IGNORE_UNKNOWN_REALIZERS)))
      {
         throw new GraphMLWriteException("no serializer for realizer " + realizer.getClass().getName());
      }
   }
}
