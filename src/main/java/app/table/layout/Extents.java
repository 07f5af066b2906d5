package app.table.layout;

/**
 * The margins of a table outside its cells: rows fill left and right, columns top and bottom.
 */
public class Extents
{
   public double top;
   public double left;
   public double bottom;
   public double right;
}
