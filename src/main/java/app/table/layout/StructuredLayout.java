package app.table.layout;

/**
 * The table node realizer that documents use: a new one has one row and one column with the
 * defaults.
 */
public class StructuredLayout extends TableNode
{
   public LayoutRoot getRoot()
   {
      return getTable();
   }
}
