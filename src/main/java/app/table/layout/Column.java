package app.table.layout;

import java.util.List;

/**
 * A column of a table; columns nest.
 */
public interface Column extends GroupNode, TableColumn, Container
{
   /**
    * The enclosing column, or the table for a top-level column.
    */
   Container getParent();

   /**
    * The nested columns.
    */
   List getColumns();

   /**
    * The own width of a column without nested columns; a column with nested columns is as wide as
    * they are together plus its left and right insets.
    */
   double getWidth();

   /**
    * Sets the own width, kept at least at the minimum width.
    */
   void setWidth(double width);

   void setSelected(boolean selected);

   /**
    * Appends a nested column built from the table's defaults.
    */
   Column addColumn();
}
