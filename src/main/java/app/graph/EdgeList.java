/*
 * A list of edges whose edges() cursor walks this list itself, not a copy of it.
 */
package app.graph;

/**
 * A list of edges.
 */
public class EdgeList extends ItemList
{
   public EdgeList()
   {
   }

   public EdgeList(Edge edge)
   {
      add(edge);
   }

   public EdgeCursor edges()
   {
      return new EdgeCursor(this);
   }
}
