/*
 * Parses the stream into a namespace-aware DOM, checks that the root is graphml, records the
 * root's key elements by id and takes the first graph element. readGraph creates nodes as it meets
 * them but only collects edge elements, and read creates all edges once the whole tree is done.
 * Child elements of each node and edge go to the first input handler that accepts them.
 * deserialize offers an XML node to the realizer handlers and then to the deserialization
 * handlers, stopping at the first one that sets a result. A ReadContext carries keys and items by
 * id between these steps.
 */
package app.io.graphml.input;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import app.graph.Graph;
import app.io.graphml.GraphMLSettings;

/**
 * Reads a GraphML document into one graph. The reader serializer creates the nodes, the edges
 * follow once every node is read; input handlers read the child elements of node and edge
 * elements; realizer handlers, then deserialization handlers, turn elements into objects. The
 * read listeners (PropertyChangeListener) hear "readFinished" at the end.
 */
public class GraphMLReader extends GraphMLSettings
{
   private final List inputHandlers = new ArrayList();
   private final List realizerHandlers = new ArrayList();
   private final List deserializationHandlers = new ArrayList();
   private final List readListeners = new ArrayList();
   /**
    * Holds the edge elements gathered by readGraph, including those of nested graphs read through
    * ReadContext.readGraph, until every node exists.
    */
   private final List edgeElements = new ArrayList();
   /**
    * Creates plain nodes until setReaderSerializer replaces it.
    */
   private ReaderSerializer readerSerializer = new ReaderSerializer();

   public GraphMLReader(Graph graph)
   {
      super(graph);
   }

   public void addInputHandler(InputHandler handler)
   {
      inputHandlers.add(handler);
   }

   public void addRealizerHandler(DeserializationHandler handler)
   {
      realizerHandlers.add(handler);
   }

   public void addDeserializationHandler(DeserializationHandler handler)
   {
      deserializationHandlers.add(handler);
   }

   /**
    * Returns the live list, so listeners are registered by adding to it.
    */
   public List getReadListeners()
   {
      return readListeners;
   }

   public void setReaderSerializer(ReaderSerializer readerSerializer)
   {
      this.readerSerializer = readerSerializer;
   }

   public void read(InputStream in) throws IOException, GraphMLParseException
   {
      Document document;
      try
      {
         DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
         factory.setNamespaceAware(true);
         javax.xml.parsers.DocumentBuilder builder = factory.newDocumentBuilder();
         // A DefaultHandler ignores warnings and recoverable errors instead of printing them,
         // while fatal errors still throw SAXException.
         builder.setErrorHandler(new org.xml.sax.helpers.DefaultHandler());
         document = builder.parse(in);
      }
      catch (ParserConfigurationException e)
      {
         throw new GraphMLParseException(e.getMessage());
      }
      catch (SAXException e)
      {
         // SAX errors become GraphMLParseException; an IOException from parse passes through
         // unchanged.
         throw new GraphMLParseException("not well-formed: " + e.getMessage());
      }
      Element root = document.getDocumentElement();
      // getLocalName ignores the prefix and namespace, so any root named graphml is accepted.
      if (!"graphml".equals(root.getLocalName()))
      {
         throw new GraphMLParseException("not a GraphML document: " + root.getNodeName());
      }
      ReadContext context = new ReadContext(this, document);
      Element top = null;
      for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
      {
         // Only direct children of the root register as keys, and a later key with the same id
         // replaces an earlier one.
         if ("key".equals(n.getLocalName()))
         {
            context.putKey(((Element)n).getAttribute("id"), (Element)n);
         }
         else if (top == null && "graph".equals(n.getLocalName()))
         {
            top = (Element)n;
         }
      }
      if (top == null)
      {
         throw new GraphMLParseException("no graph element");
      }
      // Clearing keeps edges from an earlier read on this reader from being created again.
      edgeElements.clear();
      readGraph(context, top, null);
      // Because edges are created only after all nodes, an edge listed before its endpoint node in
      // the file still finds that node.
      for (int i = 0; i < edgeElements.size(); i++)
      {
         readEdge(context, (Element)edgeElements.get(i));
      }
      for (int i = 0; i < readListeners.size(); i++)
      {
         ((PropertyChangeListener)readListeners.get(i)).propertyChange(
            new PropertyChangeEvent(context, "readFinished", null, null));
      }
   }

   void readGraph(ReadContext context, Element graphElement, app.graph.Node parent) throws GraphMLParseException
   {
      for (Node n = graphElement.getFirstChild(); n != null; n = n.getNextSibling())
      {
         if ("node".equals(n.getLocalName()))
         {
            Element element = (Element)n;
            // The node is registered under its id before its children are read, so input handlers,
            // including those reading nested graphs, can already find it; a duplicate id replaces
            // the earlier entry.
            app.graph.Node node = readerSerializer.createNode(context, element, parent);
            context.putItem(element.getAttribute("id"), node);
            readChildren(context, element, node);
         }
         else if ("edge".equals(n.getLocalName()))
         {
            edgeElements.add(n);
         }
      }
   }

   private void readEdge(ReadContext context, Element element) throws GraphMLParseException
   {
      Object source = context.getItem(element.getAttribute("source"));
      Object target = context.getItem(element.getAttribute("target"));
      // An id that is missing, or that names an edge, gives no Node here and fails the whole read.
      if (!(source instanceof app.graph.Node) || !(target instanceof app.graph.Node))
      {
         throw new GraphMLParseException("edge " + element.getAttribute("id") + " joins an unknown node");
      }
      // Parallel edges and self-loops are created as given; nothing checks for duplicates.
      app.graph.Edge edge = getGraph().createEdge((app.graph.Node)source, (app.graph.Node)target);
      context.putItem(element.getAttribute("id"), edge);
      readChildren(context, element, edge);
   }

   private void readChildren(ReadContext context, Element element, Object item) throws GraphMLParseException
   {
      for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
      {
         // Text, comment and other non-element children are skipped.
         if (n.getNodeType() == Node.ELEMENT_NODE)
         {
            for (int i = 0; i < inputHandlers.size(); i++)
            {
               InputHandler handler = (InputHandler)inputHandlers.get(i);
               // Only the first accepting handler reads the element; an element that no handler
               // accepts is ignored.
               if (handler.accepts(context, (Element)n))
               {
                  handler.read(context, item, (Element)n);
                  break;
               }
            }
         }
      }
   }

   DeserializationEvent deserialize(ReadContext context, Node xmlNode, Object target) throws GraphMLParseException
   {
      DeserializationEvent event = new DeserializationEvent(context, xmlNode, target);
      // Both lists are walked as one sequence, realizers first; for example, with 2 realizer and 3
      // deserialization handlers, i = 3 calls deserializationHandlers.get(1). The loop stops once
      // any handler calls setResult, even with null, and if none does the event comes back
      // unhandled.
      for (int i = 0; i < realizerHandlers.size() + deserializationHandlers.size() && !event.isHandled(); i++)
      {
         ((DeserializationHandler)(i < realizerHandlers.size() ? realizerHandlers.get(i)
            : deserializationHandlers.get(i - realizerHandlers.size()))).handleDeserialization(event);
      }
      return event;
   }
}
