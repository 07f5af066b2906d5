package app.table.layout;

import app.geom.Bounds;
import app.graph.Node;

import java.util.Collection;
import java.util.List;

/**
 * The rows, columns and insets of a table node. Lines are its rows and groups its columns.
 */
public interface Table extends Parent, Container, LayoutRoot
{
   TableNode getTable();

   int getRowCount();

   Row getRow(int index);

   /**
    * The innermost row under the centre of a node of this table, or null.
    */
   Row getRowAt(Node node);

   Row getRowAt(double x, double y);

   /**
    * Centres the node vertically on a row without nested rows and keeps its x inside the row.
    */
   void moveToRow(Node node, Row row);

   /**
    * The selected rows depth first, nested ones included.
    */
   Collection getSelectedRows();

   int getColumnCount();

   Column getColumn(int index);

   Column getColumnAt(Node node);

   Column getColumnAt(double x, double y);

   void moveToColumn(Node node, Column column);

   Collection getSelectedColumns();

   /**
    * Sets the table insets (null for the defaults) and recomputes the table size.
    */
   void setBounds(Bounds insets);

   Bounds getBounds();

   Row addRow();

   Row addRow(int index);

   List getRows();

   int indexOf(Row row);

   void moveRow(Row row, int index);

   Column addColumn();

   Column addColumn(int index);

   List getColumns();

   int indexOf(Column column);

   void moveColumn(Column column, int index);

   default int lineCount()
   {
      return getRowCount();
   }

   default LineNode getLine(int index)
   {
      return getRow(index);
   }

   default Collection getLines()
   {
      return getRows();
   }

   default int groupCount()
   {
      return getColumnCount();
   }

   default GroupNode getGroup(int index)
   {
      return getColumn(index);
   }

   default Collection getGroups()
   {
      return getColumns();
   }
}
