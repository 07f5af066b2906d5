/*
 * Keeps a directed graph as node and edge lists plus, for each node, doubly linked in-edge and
 * out-edge chains headed by firstIn and firstOut. createEdge pushes each new edge onto the front
 * of both chains and counts it in the degree of both ends, counting a self-loop only once;
 * removeEdge unlinks the edge from both chains and undoes those counts. Each item's graph field
 * marks membership, so a remove call on an item of another graph, or on one already removed,
 * returns without change. nodes(), edges() and getNodeList work on copies, so items can be removed
 * while iterating over them.
 */
package app.graph;

/**
 * A directed graph of nodes and edges.
 */
public class Graph
{
   private final NodeList nodeList = new NodeList();
   private final EdgeList edgeList = new EdgeList();

   public Node createNode()
   {
      Node node = new Node(this);
      nodeList.add(node);
      return node;
   }

   public Edge createEdge(Node source, Node target)
   {
      Edge edge = new Edge(this, source, target);
      // The source's old first out-edge becomes the new edge's successor, so an out-chain lists
      // edges from newest to oldest.
      edge.nextOut = source.firstOut;
      if (source.firstOut != null)
      {
         source.firstOut.prevOut = edge;
      }
      source.firstOut = edge;
      edge.nextIn = target.firstIn;
      if (target.firstIn != null)
      {
         target.firstIn.prevIn = edge;
      }
      target.firstIn = edge;
      source.degree++;
      // A self-loop adds 1 to the degree, not 2; for example, createEdge(a, a) on a node of degree
      // 0 leaves it at degree 1.
      if (target != source)
      {
         target.degree++;
      }
      edgeList.add(edge);
      return edge;
   }

   public void removeEdge(Edge edge)
   {
      if (edge.graph != this)
      {
         return;
      }
      // With no predecessor, the edge heads the source's out-chain, so the head moves to its
      // successor.
      if (edge.prevOut != null)
      {
         edge.prevOut.nextOut = edge.nextOut;
      }
      else
      {
         edge.source.firstOut = edge.nextOut;
      }
      if (edge.nextOut != null)
      {
         edge.nextOut.prevOut = edge.prevOut;
      }
      if (edge.prevIn != null)
      {
         edge.prevIn.nextIn = edge.nextIn;
      }
      else
      {
         edge.target.firstIn = edge.nextIn;
      }
      if (edge.nextIn != null)
      {
         edge.nextIn.prevIn = edge.prevIn;
      }
      edge.source.degree--;
      if (edge.target != edge.source)
      {
         edge.target.degree--;
      }
      // Clearing the links and the graph field makes contains return false and turns a second
      // removeEdge into a no-op.
      edge.nextIn = edge.prevIn = edge.nextOut = edge.prevOut = null;
      edgeList.remove(edge);
      edge.graph = null;
   }

   /** Removes the node with all its edges. */
   public void removeNode(Node node)
   {
      if (node.graph != this)
      {
         return;
      }
      // node.edges() is a copy, so removing each edge while walking it leaves the loop
      // undisturbed; a self-loop is listed once and so is removed once.
      for (EdgeCursor ec = node.edges(); ec.valid(); ec.next())
      {
         removeEdge(ec.edge());
      }
      nodeList.remove(node);
      node.graph = null;
   }

   public boolean contains(Node node)
   {
      return node.graph == this;
   }

   public boolean contains(Edge edge)
   {
      return edge.graph == this;
   }

   public int nodeCount()
   {
      return nodeList.size();
   }

   public int edgeCount()
   {
      return edgeList.size();
   }

   /** A cursor over a snapshot of the nodes, so nodes may be removed while it runs. */
   public NodeCursor nodes()
   {
      return getNodeList().nodes();
   }

   /** A cursor over a snapshot of the edges. */
   public EdgeCursor edges()
   {
      EdgeList list = new EdgeList();
      list.addAll(edgeList);
      return list.edges();
   }

   /** A copy of the node list, in creation order. */
   public NodeList getNodeList()
   {
      NodeList list = new NodeList();
      list.addAll(nodeList);
      return list;
   }

   public NodeMap createNodeMap()
   {
      return new HashLookup();
   }

   public EdgeMap createEdgeMap()
   {
      return new HashLookup();
   }
}
