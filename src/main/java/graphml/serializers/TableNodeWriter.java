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
import app.table.layout.TableNode;

/**
 * Writes and reads a StructuredLayout as a TableNode element; its table (insets, rows and
 * columns) goes through the serialization handlers, into the table of the new realizer on reading,
 * before the labels, so that labels placed in a row or column find it by its id.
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
      TableNode.startIds((StructuredLayout)realizer);
      super.writeToXml(realizer, writer, context);
      context.serialize(((StructuredLayout)realizer).getTable());
   }

   public void readFromXml(TextLayout realizer, Node node, ReadContext context) throws GraphMLParseException
   {
      Element table = child(node, "Table");
      if (table != null)
      {
         TableNode.startIds((StructuredLayout)realizer);
         context.deserialize(table, ((StructuredLayout)realizer).getTable());
      }
      super.readFromXml(realizer, node, context);
   }
}
