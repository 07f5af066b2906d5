package app.graph;

/**
 * A list of nodes.
 */
public class NodeList extends ItemList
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
