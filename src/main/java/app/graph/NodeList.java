/*
 * A list of nodes whose nodes() cursor walks this list itself, not a copy of it.
 */
package app.graph;

/**
 * A list of nodes.
 */
public class NodeList extends ItemList implements a.e.x
{
   public NodeList()
   {
   }

   public NodeList(Node node)
   {
      add(node);
   }

   public NodeCursor nodes()
   {
      return new NodeCursor(this);
   }
}
