/*
 * Writes a row as a Row element: its id, its height, and a Row element per nested row. Reading one
 * into a row keeps it under its id, sets the height of a row without nested rows, or adds and
 * reads the nested rows.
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
import app.table.layout.Row;
import app.table.layout.TableNode;
import graphml.serializers.NodeWriterBase;

public class RowSerializer implements SerializationHandler, DeserializationHandler
{
   public boolean handleSerialization(WriteContext context, Object item) throws GraphMLWriteException
   {
      if (!(item instanceof Row))
      {
         return false;
      }
      Row row = (Row)item;
      context.getWriter().writeStartElement("Row", NodeWriterBase.NS).writeAttribute("id", TableNode.idOf(row))
         .writeAttribute("height", row.getHeight());
      for (int i = 0; i < row.getRows().size(); i++)
      {
         context.serialize(row.getRows().get(i));
      }
      context.getWriter().writeEndElement();
      return true;
   }

   public void handleDeserialization(DeserializationEvent event) throws GraphMLParseException
   {
      if (!"Row".equals(event.getXmlNode().getLocalName()) || !(event.getTarget() instanceof Row))
      {
         return;
      }
      Row row = (Row)event.getTarget();
      TableNode.putId(((Element)event.getXmlNode()).getAttribute("id"), row);
      boolean nested = false;
      for (Node n = event.getXmlNode().getFirstChild(); n != null; n = n.getNextSibling())
      {
         if ("Row".equals(n.getLocalName()))
         {
            nested = true;
            event.getContext().deserialize(n, row.addRow());
         }
      }
      if (!nested)
      {
         row.setHeight(NodeWriterBase.strictNumber((Element)event.getXmlNode(), "height"));
      }
      event.setResult(row);
   }
}
