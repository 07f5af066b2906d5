/*
 * Builds a GraphML document for the graph in a fixed order: listeners first, then keys, the graph
 * element with its nodes and then its edges, and finally document-level data. Every output handler
 * adds its part to each node and edge element. Objects inside those parts go through serialize,
 * which handlers reach through the shared WriteContext.
 */
package app.io.graphml.output;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.graph.EdgeCursor;
import app.graph.Graph;
import app.graph.Node;
import app.io.graphml.GraphMLIOBase;
import app.io.graphml.GraphMLSettings;

/**
 * Writes one graph as GraphML. Output handlers write the keys and the nodes' and edges' parts,
 * the most recently added first; realizer handlers, then serialization handlers, write objects;
 * key data writers add document-level data. The write listeners (PropertyChangeListener) hear
 * "writeStarted" before anything is written.
 */
public class GraphMLWriter extends GraphMLSettings
{
   private final List outputHandlers = new ArrayList();
   private final List realizerHandlers = new ArrayList();
   private final List serializationHandlers = new ArrayList();
   private final List keyDataWriters = new ArrayList();
   private final List writeListeners = new ArrayList();

   public GraphMLWriter(Graph graph)
   {
      super(graph);
   }

   public void addOutputHandler(OutputHandler handler)
   {
      // Inserting at index 0 keeps the newest handler first, both for keys and for each item's
      // parts.
      outputHandlers.add(0, handler);
   }

   public void addRealizerHandler(SerializationHandler handler)
   {
      realizerHandlers.add(handler);
   }

   public void addSerializationHandler(SerializationHandler handler)
   {
      serializationHandlers.add(handler);
   }

   public void addKeyDataWriter(KeyDataWriter writer)
   {
      keyDataWriters.add(writer);
   }

   public List getWriteListeners()
   {
      return writeListeners;
   }

   /**
    * Realizer handlers come first, then serialization handlers, under one combined index: with 2
    * realizer handlers, i = 3 picks serialization handler 1. The loop stops at the first handler
    * that accepts the item; false means nothing was written.
    */
   boolean serialize(WriteContext context, Object item) throws GraphMLWriteException
   {
      for (int i = 0; i < realizerHandlers.size() + serializationHandlers.size(); i++)
      {
         SerializationHandler handler = (SerializationHandler)(i < realizerHandlers.size()
            ? realizerHandlers.get(i) : serializationHandlers.get(i - realizerHandlers.size()));
         if (handler.handleSerialization(context, item))
         {
            return true;
         }
      }
      return false;
   }

   public void write(OutputStream out) throws GraphMLWriteException
   {
      XmlWriter xml = new XmlWriter();
      WriteContext context = new WriteContext(this, xml);
      // Listeners run before any element is opened, and the event source is the context this write
      // uses.
      for (int i = 0; i < writeListeners.size(); i++)
      {
         ((PropertyChangeListener)writeListeners.get(i)).propertyChange(
            new PropertyChangeEvent(context, "writeStarted", null, null));
      }
      // The first element opened sets the default namespace, so later elements in this namespace
      // get no prefix.
      xml.writeStartElement("graphml", GraphMLIOBase.GRAPHML_NS);
      for (int i = 0; i < outputHandlers.size(); i++)
      {
         ((OutputHandler)outputHandlers.get(i)).writeKeys(context);
      }
      for (int i = 0; i < keyDataWriters.size(); i++)
      {
         // Ids come from list position, so the writer at index 2 declares k2 and later writes its
         // data under key k2.
         xml.writeStartElement("key", GraphMLIOBase.GRAPHML_NS).writeAttribute("id", "k" + i);
         for (Iterator it = ((KeyDataWriter)keyDataWriters.get(i)).getElements().iterator(); it.hasNext();)
         {
            XmlAttribute attribute = (XmlAttribute)it.next();
            xml.writeAttribute(attribute.getName(), attribute.getValue());
         }
         xml.writeEndElement();
      }
      xml.writeStartElement("graph", GraphMLIOBase.GRAPHML_NS).writeAttribute("id", "G")
         .writeAttribute("edgedefault", "directed");
      RealizerSerializer nesting = (RealizerSerializer)getLookup(RealizerSerializer.class);
      // With a RealizerSerializer lookup, only top-level nodes are written here; grouped nodes
      // appear only where a handler passes them to WriteContext.writeNodes.
      writeNodes(context, nesting != null ? nesting.getChildren(null) : getGraph().getNodeList());
      // A WriteLookup must be registered, because edges refer to their end nodes by the ids it
      // gives.
      WriteLookup ids = (WriteLookup)getLookup(WriteLookup.class);
      for (EdgeCursor ec = getGraph().edges(); ec.valid(); ec.next())
      {
         xml.writeStartElement("edge", GraphMLIOBase.GRAPHML_NS).writeAttribute("id", ids.getId(ec.edge()))
            .writeAttribute("source", ids.getId(ec.edge().getSource()))
            .writeAttribute("target", ids.getId(ec.edge().getTarget()));
         writeParts(context, ec.edge());
         xml.writeEndElement();
      }
      xml.writeEndElement();
      for (int i = 0; i < keyDataWriters.size(); i++)
      {
         KeyDataWriter kw = (KeyDataWriter)keyDataWriters.get(i);
         // Only writers of type GRAPHML add a data element; the others declare their key but write
         // nothing here.
         if (kw.getProviderType() == ProviderType.GRAPHML)
         {
            xml.writeStartElement("data", GraphMLIOBase.GRAPHML_NS).writeAttribute("key", "k" + i);
            kw.writeResources(context);
            xml.writeEndElement();
         }
      }
      xml.writeEndElement();
      // The DOM is streamed out only at this point, so nothing reaches out if an earlier step
      // throws.
      xml.flush(out);
   }

   void writeNodes(WriteContext context, List nodes) throws GraphMLWriteException
   {
      WriteLookup ids = (WriteLookup)getLookup(WriteLookup.class);
      for (int i = 0; i < nodes.size(); i++)
      {
         Node node = (Node)nodes.get(i);
         context.getWriter().writeStartElement("node", GraphMLIOBase.GRAPHML_NS).writeAttribute("id", ids.getId(node));
         writeParts(context, node);
         context.getWriter().writeEndElement();
      }
   }

   private void writeParts(WriteContext context, Object item) throws GraphMLWriteException
   {
      for (int i = 0; i < outputHandlers.size(); i++)
      {
         ((OutputHandler)outputHandlers.get(i)).write(context, item);
      }
   }
}
