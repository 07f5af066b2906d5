/*
 * Writes the table of a table node as a Table element holding its insets and its top-level rows
 * and columns, and reads such an element into the table of a new table node: its first row and
 * column are reused, more are added. It also writes and reads the models of labels placed in a
 * row or column and their parameters, which name the row or column by its id.
 */
package app.table;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import app.geom.Bounds;
import app.io.graphml.input.DeserializationEvent;
import app.io.graphml.input.DeserializationHandler;
import app.io.graphml.input.GraphMLParseException;
import app.io.graphml.input.ReadContext;
import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.SerializationHandler;
import app.io.graphml.output.WriteContext;
import app.table.layout.ChildPlacer;
import app.table.layout.GroupPlacer;
import app.table.layout.LanePlacer;
import app.table.layout.Row;
import app.table.layout.Table;
import app.table.layout.TableNode;
import graphml.serializers.NodeWriterBase;

public class TableSerializer implements SerializationHandler, DeserializationHandler
{
   public boolean handleSerialization(WriteContext context, Object item) throws GraphMLWriteException
   {
      // Any LanePlacer is a label model with no state of its own, so only an empty element names
      // its kind: ChildPlacer becomes RowLabelModel, every other LanePlacer becomes
      // ColumnLabelModel.
      if (item instanceof LanePlacer)
      {
         context.getWriter().writeStartElement(item instanceof ChildPlacer ? "RowLabelModel" : "ColumnLabelModel",
            NodeWriterBase.NS).writeEndElement();
         return true;
      }
      Object lane = TableNode.laneOf(item);
      // A lane means the item is a label parameter placed in a row or column; the lane is stored
      // by its id, so the reader can find it again only after that lane has been read and given
      // its id.
      if (lane != null)
      {
         context.getWriter().writeStartElement("LaneParameter", NodeWriterBase.NS)
            .writeAttribute(lane instanceof Row ? "row" : "column", TableNode.idOf(lane))
            .writeAttribute("inside", TableNode.isInside(item)).writeAttribute("ratio", ChildPlacer.getSize(item))
            .writeEndElement();
         return true;
      }
      // Returning false leaves the item to other serialization handlers.
      if (!(item instanceof Table))
      {
         return false;
      }
      Table table = (Table)item;
      context.getWriter().writeStartElement("Table", NodeWriterBase.NS);
      context.serialize(table.getBounds());
      // Only top-level rows and columns are written here; each Row writes its nested rows itself.
      for (int i = 0; i < table.getRowCount(); i++)
      {
         context.serialize(table.getRow(i));
      }
      for (int i = 0; i < table.getColumnCount(); i++)
      {
         context.serialize(table.getColumn(i));
      }
      context.getWriter().writeEndElement();
      return true;
   }

   public void handleDeserialization(DeserializationEvent event) throws GraphMLParseException
   {
      String name = event.getXmlNode().getLocalName();
      if ("RowLabelModel".equals(name) || "ColumnLabelModel".equals(name))
      {
         // Reading maps the names back: RowLabelModel gives a ChildPlacer, ColumnLabelModel a
         // GroupPlacer.
         event.setResult("RowLabelModel".equals(name) ? (Object)new ChildPlacer() : new GroupPlacer());
         return;
      }
      if ("LaneParameter".equals(name))
      {
         Element element = (Element)event.getXmlNode();
         // The presence of a row attribute decides the kind; without one the column attribute is
         // read.
         boolean row = element.hasAttribute("row");
         String id = element.getAttribute(row ? "row" : "column");
         // Inside is true only for the exact text "true"; ratio must be a number, as strictNumber
         // reads it.
         Object parameter = TableNode.laneParameter(row, id, "true".equals(element.getAttribute("inside")),
            NodeWriterBase.strictNumber(element, "ratio"));
         // A null parameter means no lane is known under that id, and reading stops with a parse
         // exception naming it.
         if (parameter == null)
         {
            throw new GraphMLParseException("lane label names no " + (row ? "row " : "column ") + id);
         }
         event.setResult(parameter);
         return;
      }
      // Other elements, or a Table element whose target is not a Table, set no result and are left
      // to other handlers.
      if (!"Table".equals(name) || !(event.getTarget() instanceof Table))
      {
         return;
      }
      Table table = (Table)event.getTarget();
      ReadContext context = event.getContext();
      // Counts of Row and Column children read so far: the i-th Row fills the table's i-th
      // existing row, and later ones add rows. For example, a table with one row and three Row
      // children reuses row 0 and calls addRow twice.
      int rows = 0;
      int columns = 0;
      for (Node n = event.getXmlNode().getFirstChild(); n != null; n = n.getNextSibling())
      {
         if ("Insets".equals(n.getLocalName()))
         {
            // Read with no target; the result is taken as the table's bounds, and a later Insets
            // child replaces an earlier one.
            table.setBounds((Bounds)context.deserialize(n, null).getResult());
         }
         else if ("Row".equals(n.getLocalName()))
         {
            context.deserialize(n, rows < table.getRowCount() ? table.getRow(rows) : table.addRow());
            rows++;
         }
         else if ("Column".equals(n.getLocalName()))
         {
            context.deserialize(n, columns < table.getColumnCount() ? table.getColumn(columns) : table.addColumn());
            // Children with other names are skipped, as is text between the elements.
            columns++;
         }
      }
      event.setResult(table);
   }
}
