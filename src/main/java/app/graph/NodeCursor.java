package app.graph;

import java.util.List;

/**
 * A forward cursor over nodes.
 */
public class NodeCursor extends ItemCursor
{
   public NodeCursor(List nodes)
   {
      super(nodes);
   }

   public Node node()
   {
      return (Node)current();
   }
}
