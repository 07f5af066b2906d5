package app.io.graphml;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.graph.Graph;
import app.io.graphml.input.DeserializationHandler;
import app.io.graphml.input.GraphMLParseException;
import app.io.graphml.input.GraphMLReader;
import app.io.graphml.input.ReaderSerializer;
import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.GraphMLWriter;
import app.io.graphml.output.SerializationHandler;

/**
 * Writes and reads graphs as GraphML. It keeps the serialization and deserialization handlers
 * given to it; for each write or read it prepares a new GraphMLWriter or GraphMLReader, sets
 * itself as the lookup under GraphMLIOBase, and calls the protected hooks in a fixed order.
 */
public class GraphMLIOBase
{
   public static final String GRAPHML_NS = "http://graphml.graphdrawing.org/xmlns";

   private final List serializationHandlers = new ArrayList();
   private final List deserializationHandlers = new ArrayList();

   protected void addSerializationHandler(SerializationHandler handler)
   {
      serializationHandlers.add(handler);
   }

   protected void addDeserializationHandler(DeserializationHandler handler)
   {
      deserializationHandlers.add(handler);
   }

   public void write(Graph graph, OutputStream out) throws IOException, GraphMLWriteException
   {
      GraphMLWriter writer = new GraphMLWriter(graph);
      writer.setLookup(GraphMLIOBase.class, this);
      configureWriter(graph, writer);
      addWriterSerializers(graph, writer);
      addWriterRealizers(graph, writer);
      addWriterResources(graph, writer);
      addWriterProperties(graph, writer);
      writer.write(out);
      out.flush();
   }

   public void read(Graph graph, InputStream in) throws IOException, GraphMLParseException
   {
      GraphMLReader reader = new GraphMLReader(graph);
      reader.setLookup(GraphMLIOBase.class, this);
      addReaderDescriptors(graph, reader);
      addReaderRealizers(graph, reader);
      addReaderSerializers(graph, reader);
      addReaderHandlers(graph, reader);
      addReaderProperties(graph, reader);
      reader.setReaderSerializer(createReaderSerializer(reader, graph));
      reader.read(in);
   }

   protected void configureWriter(Graph graph, GraphMLWriter writer)
   {
   }

   /** Gives the writer the serialization handlers, in the order they were added. */
   protected void addWriterSerializers(Graph graph, GraphMLWriter writer)
   {
      for (int i = 0; i < serializationHandlers.size(); i++)
      {
         writer.addSerializationHandler((SerializationHandler)serializationHandlers.get(i));
      }
   }

   protected void addWriterRealizers(Graph graph, GraphMLWriter writer)
   {
   }

   protected void addWriterResources(Graph graph, GraphMLWriter writer)
   {
   }

   protected void addWriterProperties(Graph graph, GraphMLWriter writer)
   {
   }

   protected void addReaderDescriptors(Graph graph, GraphMLReader reader)
   {
   }

   protected void addReaderRealizers(Graph graph, GraphMLReader reader)
   {
   }

   /** Gives the reader the deserialization handlers, in the order they were added. */
   protected void addReaderSerializers(Graph graph, GraphMLReader reader)
   {
      for (int i = 0; i < deserializationHandlers.size(); i++)
      {
         reader.addDeserializationHandler((DeserializationHandler)deserializationHandlers.get(i));
      }
   }

   protected void addReaderHandlers(Graph graph, GraphMLReader reader)
   {
   }

   protected void addReaderProperties(Graph graph, GraphMLReader reader)
   {
   }

   /** Plain nodes, nesting ignored. */
   protected ReaderSerializer createReaderSerializer(GraphMLReader reader, Graph graph)
   {
      return new ReaderSerializer();
   }
}
