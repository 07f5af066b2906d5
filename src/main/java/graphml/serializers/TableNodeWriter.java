package graphml.serializers;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import app.io.graphml.input.GraphMLParseException;
import app.io.graphml.input.ReadContext;
import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.WriteContext;
import app.io.graphml.output.XmlWriter;
import app.table.TextLayout;
import app.table.layout.StructuredLayout;

/**
 * Writes and reads a StructuredLayout as a TableNode element; its table (insets, rows and
 * columns) goes through the serialization handlers, into the table of the new realizer on reading.
 */
public class TableNodeWriter extends NodeWriterBase
{
   public String getElementName()
   {
      return "TableNode";
   }

   public Class getTargetClass()
   {
      return StructuredLayout.class;
   }

   public void writeToXml(TextLayout realizer, XmlWriter writer, WriteContext context) throws GraphMLWriteException
   {
      super.writeToXml(realizer, writer, context);
      context.serialize(((StructuredLayout)realizer).getTable());
   }

   public void readFromXml(TextLayout realizer, Node node, ReadContext context) throws GraphMLParseException
   {
      super.readFromXml(realizer, node, context);
      Element table = child(node, "Table");
      if (table != null && realizer instanceof StructuredLayout)
      {
         context.deserialize(table, ((StructuredLayout)realizer).getTable());
      }
   }
}
