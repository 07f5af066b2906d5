package app.table;

import java.util.List;

/**
 * A forward cursor over an edge's curves.
 */
public class CurveCursor extends app.graph.ItemCursor
{
   public CurveCursor(List curves)
   {
      super(curves);
   }

   public Curve curve()
   {
      return (Curve)current();
   }
}
