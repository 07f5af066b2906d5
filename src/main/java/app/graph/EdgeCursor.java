package app.graph;

import java.util.List;

/**
 * A forward cursor over edges.
 */
public class EdgeCursor extends ItemCursor
{
   public EdgeCursor(List edges)
   {
      super(edges);
   }

   public Edge edge()
   {
      return (Edge)current();
   }
}
