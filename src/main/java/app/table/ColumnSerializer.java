/*
 * Writes a column as a Column element: its id, its width, and a Column element per nested column.
 * Reading one into a column keeps it under its id, sets the width of a column without nested
 * columns, or adds and reads the nested columns.
 */
package app.table;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import app.io.graphml.input.DeserializationEvent;
import app.io.graphml.input.DeserializationHandler;
import app.io.graphml.input.GraphMLParseException;
import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.SerializationHandler;
import app.io.graphml.output.WriteContext;
import app.table.layout.Column;
import app.table.layout.TableNode;
import graphml.serializers.NodeWriterBase;

public class ColumnSerializer implements SerializationHandler, DeserializationHandler
{
   public boolean handleSerialization(WriteContext context, Object item) throws GraphMLWriteException
   {
      if (!(item instanceof Column))
      {
         return false;
      }
      Column column = (Column)item;
      context.getWriter().writeStartElement("Column", NodeWriterBase.NS).writeAttribute("id", TableNode.idOf(column))
         .writeAttribute("width", column.getWidth());
      for (int i = 0; i < column.getColumns().size(); i++)
      {
         context.serialize(column.getColumns().get(i));
      }
      context.getWriter().writeEndElement();
      return true;
   }

   public void handleDeserialization(DeserializationEvent event) throws GraphMLParseException
   {
      if (!"Column".equals(event.getXmlNode().getLocalName()) || !(event.getTarget() instanceof Column))
      {
         return;
      }
      Column column = (Column)event.getTarget();
      TableNode.putId(((Element)event.getXmlNode()).getAttribute("id"), column);
      boolean nested = false;
      for (Node n = event.getXmlNode().getFirstChild(); n != null; n = n.getNextSibling())
      {
         if ("Column".equals(n.getLocalName()))
         {
            nested = true;
            event.getContext().deserialize(n, column.addColumn());
         }
      }
      if (!nested)
      {
         column.setWidth(NodeWriterBase.strictNumber((Element)event.getXmlNode(), "width"));
      }
      event.setResult(column);
   }
}
