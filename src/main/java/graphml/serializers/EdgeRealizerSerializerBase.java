/*
 * Writes and reads the body shared by edge realizer elements. writeToXml writes a Path element
 * with the four end offsets and a nested Point per bend, followed by an EdgeLabel element per
 * block. readFromXml walks the element's direct children. A Path child sets the offsets and
 * replaces the bends, and each EdgeLabel child appends a new Block. Subclasses such as
 * GenericEdgeReader supply the element name.
 */
package graphml.serializers;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import app.io.graphml.input.GraphMLParseException;
import app.io.graphml.input.ReadContext;
import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.WriteContext;
import app.io.graphml.output.XmlWriter;
import app.table.Block;
import app.table.EdgeRealizer;

/**
 * The common content of edge realizer elements: a Path element with the end offsets from the
 * node centres and a Point per bend, and an EdgeLabel element per label.
 */
public abstract class EdgeRealizerSerializerBase implements Reader
{
   public String getNamespaceUri()
   {
      return NodeWriterBase.NS;
   }

   public Class getTargetClass()
   {
      return null;
   }

   public void writeToXml(EdgeRealizer realizer, XmlWriter writer, WriteContext context) throws GraphMLWriteException
   {
      String ns = NodeWriterBase.NS;
      // The offset attributes belong to the Path start tag. Path is closed only after the loop, so
      // each Point is nested inside it.
      writer.writeStartElement("Path", ns)
         .writeAttribute("sx", realizer.getSourcePort().getOffsetX())
         .writeAttribute("sy", realizer.getSourcePort().getOffsetY())
         .writeAttribute("tx", realizer.getTargetPort().getOffsetX())
         .writeAttribute("ty", realizer.getTargetPort().getOffsetY());
      for (int i = 0; i < realizer.bendCount(); i++)
      {
         writer.writeStartElement("Point", ns).writeAttribute("x", realizer.getBend(i).getX())
            .writeAttribute("y", realizer.getBend(i).getY()).writeEndElement();
      }
      writer.writeEndElement();
      // Labels are written after Path is closed, so they are siblings of Path, not children.
      for (int i = 0; i < realizer.blockCount(); i++)
      {
         NodeWriterBase.writeLabel(context, "EdgeLabel", realizer.getBlock(i), null);
      }
   }

   public void readFromXml(EdgeRealizer realizer, Node node, ReadContext context) throws GraphMLParseException
   {
      // Children are matched by local name only. Text nodes and any other names are skipped, and
      // namespaces are not checked.
      for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling())
      {
         if ("Path".equals(n.getLocalName()))
         {
            realizer.getSourcePort().setOffset(NodeWriterBase.number(n, "sx"), NodeWriterBase.number(n, "sy"));
            realizer.getTargetPort().setOffset(NodeWriterBase.number(n, "tx"), NodeWriterBase.number(n, "ty"));
            // Bends are cleared first so the bends read replace the existing ones instead of being
            // added to them. If there are several Path children, the last one decides both the
            // offsets and the bends.
            realizer.clearBends();
            for (Node p = n.getFirstChild(); p != null; p = p.getNextSibling())
            {
               if ("Point".equals(p.getLocalName()))
               {
                  realizer.addBend(NodeWriterBase.number(p, "x"), NodeWriterBase.number(p, "y"));
               }
            }
         }
         else if ("EdgeLabel".equals(n.getLocalName()))
         {
            // Labels are appended and existing blocks are kept, so reading into a realizer that
            // already has labels adds to them.
            Block label = new Block();
            NodeWriterBase.readLabel(context, (Element)n, label);
            realizer.addBlock(label);
         }
      }
   }
}
