package app.graph;

/**
 * A directed edge of a graph, linked into its source's out-list and its target's in-list.
 */
public class Edge
{
   Graph graph;
   final Node source;
   final Node target;
   Edge nextIn;
   Edge prevIn;
   Edge nextOut;
   Edge prevOut;

   Edge(Graph graph, Node source, Node target)
   {
      this.graph = graph;
      this.source = source;
      this.target = target;
   }

   /** The graph that holds the edge, or null once it is removed. */
   public Graph getGraph()
   {
      return graph;
   }

   public Node getSource()
   {
      return source;
   }

   public Node getTarget()
   {
      return target;
   }

   /** The next edge into the same target, or null after the last. */
   public Edge nextInEdge()
   {
      return nextIn;
   }

   /** The next edge out of the same source, or null after the last. */
   public Edge nextOutEdge()
   {
      return nextOut;
   }
}
