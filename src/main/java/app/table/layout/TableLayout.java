package app.table.layout;

/**
 * A node realizer that holds a table.
 */
public interface TableLayout
{
   Table getTable();
}
