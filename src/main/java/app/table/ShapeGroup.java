/*
 * Holds curves: getCurve casts and returns the first element, and createIterator wraps the list in
 * a ShapeGroupCursor.
 */
package app.table;

public class ShapeGroup extends app.graph.ItemList
{

   public ShapeGroup()
   {
      super();
   }

   public ShapeGroup(CurveCursor iterator)
   {
      super(iterator);
   }

   public Curve getCurve()
   {
      return (Curve)first();
   }

   public CurveCursor createIterator()
   {
      return new ShapeGroupCursor(this);
   }

}
