package app.table.layout;

import java.util.List;

/**
 * A row of a table; rows nest.
 */
public interface Row extends LineNode, TableRow, Parent
{
   /**
    * The enclosing row, or the table for a top-level row.
    */
   Parent getParent();

   /**
    * The nested rows.
    */
   List getRows();

   /**
    * The own height of a row without nested rows; a row with nested rows is as high as they are
    * together plus its top and bottom insets.
    */
   double getHeight();

   /**
    * Sets the own height, kept at least at the minimum height.
    */
   void setHeight(double height);

   void setSelected(boolean selected);

   /**
    * Appends a nested row built from the table's defaults.
    */
   Row addRow();
}
