package app.io.graphml.output;

import java.io.OutputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Builds an XML document element by element, then writes it out. The root element's namespace
 * is the default one; every other namespace is declared on the root with the prefix y, y1, ...
 */
public class XmlWriter
{
   private static final String XMLNS = "http://www.w3.org/2000/xmlns/";

   private final Document doc;
   private Node current;
   private final HashMap prefixes = new HashMap();

   public XmlWriter() throws GraphMLWriteException
   {
      try
      {
         doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      }
      catch (ParserConfigurationException e)
      {
         throw new GraphMLWriteException(e.getMessage());
      }
      current = doc;
   }

   /** Opens an element inside the current one; it becomes the current element. */
   public XmlWriter writeStartElement(String localName, String namespace)
   {
      Element root = doc.getDocumentElement();
      String qName = localName;
      if (root != null && !namespace.equals(root.getNamespaceURI()))
      {
         String prefix = (String)prefixes.get(namespace);
         if (prefix == null)
         {
            prefix = prefixes.isEmpty() ? "y" : "y" + prefixes.size();
            prefixes.put(namespace, prefix);
            root.setAttributeNS(XMLNS, "xmlns:" + prefix, namespace);
         }
         qName = prefix + ":" + localName;
      }
      Element element = doc.createElementNS(namespace, qName);
      if (root == null)
      {
         element.setAttributeNS(XMLNS, "xmlns", namespace);
      }
      current.appendChild(element);
      current = element;
      return this;
   }

   /** Sets an attribute of the current element. */
   public XmlWriter writeAttribute(String name, String value)
   {
      ((Element)current).setAttribute(name, value);
      return this;
   }

   public XmlWriter writeAttribute(String name, boolean value)
   {
      return writeAttribute(name, String.valueOf(value));
   }

   public XmlWriter writeAttribute(String name, int value)
   {
      return writeAttribute(name, String.valueOf(value));
   }

   public XmlWriter writeAttribute(String name, double value)
   {
      return writeAttribute(name, String.valueOf(value));
   }

   public XmlWriter writeText(String text)
   {
      current.appendChild(doc.createTextNode(text));
      return this;
   }

   /** Closes the current element; its parent becomes the current element again. */
   public XmlWriter writeEndElement()
   {
      current = current.getParentNode();
      return this;
   }

   /** Writes the document, indented, as UTF-8. */
   public void flush(OutputStream out) throws GraphMLWriteException
   {
      try
      {
         Transformer t = TransformerFactory.newInstance().newTransformer();
         t.setOutputProperty(OutputKeys.INDENT, "yes");
         t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
         t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
         t.transform(new DOMSource(doc), new StreamResult(out));
      }
      catch (TransformerException e)
      {
         throw new GraphMLWriteException(e.getMessage());
      }
   }
}
