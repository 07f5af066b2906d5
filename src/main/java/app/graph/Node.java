package app.graph;

/**
 * A node of a graph; it heads the lists of its incoming and outgoing edges.
 */
public class Node
{
   Graph graph;
   Edge firstIn;
   Edge firstOut;
   int degree;

   Node(Graph graph)
   {
      this.graph = graph;
   }

   /** The graph that holds the node, or null once it is removed. */
   public Graph getGraph()
   {
      return graph;
   }

   public Edge firstInEdge()
   {
      return firstIn;
   }

   public Edge firstOutEdge()
   {
      return firstOut;
   }

   public int edgeCount()
   {
      return degree;
   }

   /** The outgoing edges, then the incoming ones; a self-loop is listed once. */
   public EdgeCursor edges()
   {
      EdgeList list = new EdgeList();
      for (Edge e = firstOut; e != null; e = e.nextOut)
      {
         list.add(e);
      }
      for (Edge e = firstIn; e != null; e = e.nextIn)
      {
         if (e.source != this)
         {
            list.add(e);
         }
      }
      return list.edges();
   }
}
