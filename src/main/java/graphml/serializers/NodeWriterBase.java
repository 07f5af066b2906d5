package graphml.serializers;

import javax.swing.Icon;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import app.io.graphml.input.DeserializationEvent;
import app.io.graphml.input.GraphMLParseException;
import app.io.graphml.input.ReadContext;
import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.WriteContext;
import app.io.graphml.output.XmlWriter;
import app.core.Constraint;
import app.table.AnchorPoint;
import app.table.IconLabelModel;
import app.table.LabelModel;
import app.table.TextLayout;

/**
 * The common content of node realizer elements: a Geometry element with the box, a NodeLabel
 * element per label and a Port element per port. It also holds the label code edges share.
 */
public abstract class NodeWriterBase implements Writer
{
   /** The one namespace of the diagram's elements, the one PolyLineEdgeSerializer names. */
   public static final String NS = new PolyLineEdgeSerializer().getNamespaceUri();

   public String getNamespaceUri()
   {
      return NS;
   }

   public Class getTargetClass()
   {
      return null;
   }

   public void writeToXml(TextLayout realizer, XmlWriter writer, WriteContext context) throws GraphMLWriteException
   {
      writer.writeStartElement("Geometry", NS).writeAttribute("x", realizer.getX()).writeAttribute("y", realizer.getY())
         .writeAttribute("width", realizer.getWidth()).writeAttribute("height", realizer.getHeight()).writeEndElement();
      for (int i = 0; i < realizer.itemCount(); i++)
      {
         if (realizer.getItem(i) instanceof IconLabelModel)
         {
            IconLabelModel label = (IconLabelModel)realizer.getItem(i);
            writeLabel(context, "NodeLabel", label, label.icon());
         }
      }
      for (int i = 0; i < realizer.pointCount(); i++)
      {
         AnchorPoint port = realizer.getPoint(i);
         writer.writeStartElement("Port", NS).writeAttribute("dx", port.getOffsetX()).writeAttribute("dy", port.getOffsetY())
            .writeEndElement();
      }
   }

   public void readFromXml(TextLayout realizer, Node node, ReadContext context) throws GraphMLParseException
   {
      for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling())
      {
         if ("Geometry".equals(n.getLocalName()))
         {
            realizer.setFrame(number(n, "x"), number(n, "y"), number(n, "width"), number(n, "height"));
         }
         else if ("NodeLabel".equals(n.getLocalName()))
         {
            IconLabelModel label = new IconLabelModel();
            readLabel(context, (Element)n, label);
            realizer.addItem(label);
            if (((Element)n).hasAttribute("icon"))
            {
               ((NodeLabelReadLookup)context.lookup(NodeLabelReadLookup.class)).setIcon(context, label,
                  ((Element)n).getAttribute("icon"));
            }
         }
         else if ("Port".equals(n.getLocalName()))
         {
            realizer.addPoint(new AnchorPoint(number(n, "dx"), number(n, "dy")));
         }
      }
   }

   /** The attribute as a number; absent or unparsable gives 0. */
   static double number(Node element, String name)
   {
      try
      {
         return Double.parseDouble(((Element)element).getAttribute(name));
      }
      catch (NumberFormatException e)
      {
         return 0;
      }
   }

   /** The attribute as a number; absent or unparsable is a parse error. */
   public static double strictNumber(Element element, String name) throws GraphMLParseException
   {
      try
      {
         return Double.parseDouble(element.getAttribute(name));
      }
      catch (NumberFormatException e)
      {
         throw new GraphMLParseException(name + " " + element.getAttribute(name) + " is no number");
      }
   }

   /** The first child element with the local name, or null. */
   static Element child(Node parent, String name)
   {
      for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
      {
         if (name.equals(n.getLocalName()))
         {
            return (Element)n;
         }
      }
      return null;
   }

   /**
    * Writes a label element: text and offset as attributes, the icon as a resource reference, and
    * the model and its parameter each in a wrapper element, written by the serialization handlers.
    */
   static void writeLabel(WriteContext context, String name, LabelModel label, Icon icon) throws GraphMLWriteException
   {
      XmlWriter writer = context.getWriter();
      writer.writeStartElement(name, NS).writeAttribute("text", label.text == null ? "" : label.text)
         .writeAttribute("x", label.getOffsetX()).writeAttribute("y", label.getOffsetY());
      ResourceSerializer resources = (ResourceSerializer)context.lookup(ResourceSerializer.class);
      if (icon != null && resources != null && resources.supportsObject(icon))
      {
         ResourceEntry entry = icon instanceof NamedIcon
            ? resources.createKeyedEntry(icon, null, ((NamedIcon)icon).getLabel()) : resources.createEntry(icon, null);
         writer.writeAttribute("icon", entry.getId());
      }
      writePart(context, "LabelModel", label.getModel());
      writePart(context, "ModelParameter", label.getParameter());
      writer.writeEndElement();
   }

   /** Writes the object inside a wrapper element, unless it is null. */
   private static void writePart(WriteContext context, String wrapper, Object part) throws GraphMLWriteException
   {
      if (part != null)
      {
         context.getWriter().writeStartElement(wrapper, NS);
         context.serialize(part);
         context.getWriter().writeEndElement();
      }
   }

   /** Reads text, offset, model (none unless it is a Constraint) and parameter into the label. */
   static void readLabel(ReadContext context, Element element, LabelModel label) throws GraphMLParseException
   {
      label.text = element.getAttribute("text");
      label.setOffset(number(element, "x"), number(element, "y"));
      Object model = readPart(context, element, "LabelModel");
      label.setModel(model instanceof Constraint ? (Constraint)model : null,
         readPart(context, element, "ModelParameter"));
   }

   /** The object read from the first element inside the wrapper child, or null. */
   private static Object readPart(ReadContext context, Element element, String wrapper) throws GraphMLParseException
   {
      Element part = child(element, wrapper);
      if (part == null)
      {
         return null;
      }
      for (Node n = part.getFirstChild(); n != null; n = n.getNextSibling())
      {
         if (n.getNodeType() == Node.ELEMENT_NODE)
         {
            DeserializationEvent event = context.deserialize(n, null);
            return event.getResult();
         }
      }
      return null;
   }
}
