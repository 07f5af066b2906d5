package app.table.layout;

/**
 * A part of a table that can be selected through a uniform handle.
 */
interface Selectable
{
   boolean isSelected();

   void setSelected(boolean selected);

   /**
    * Whether this part may be selected in the given table.
    */
   boolean accepts(Table table);

   TableNode getTableNode();

   long getFlags();
}
