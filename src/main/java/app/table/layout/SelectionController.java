package app.table.layout;

/**
 * Where selection changes of columns go.
 */
interface SelectionController
{
   void setSelected(Column column, boolean selected);
}
