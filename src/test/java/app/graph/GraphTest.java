/*
 * Checks that removing a node also removes its edges from the edge lists of the nodes at their
 * other ends.
 */
package app.graph;

import static org.junit.Assert.*;

import org.junit.Test;

public class GraphTest
{
   @Test
   public void removingANodeUnlinksItsEdgesFromTheOtherEnds()
   {
      Graph g = new Graph();
      Node a = g.createNode();
      Node b = g.createNode();
      Node c = g.createNode();
      Edge ab = g.createEdge(a, b);
      Edge cb = g.createEdge(c, b);
      Edge bc = g.createEdge(b, c);
      // Removing a deletes ab, so the edge count drops from 3 to 2 and b keeps only cb coming in
      // and bc going out.
      g.removeNode(a);
      assertFalse(g.contains(ab));
      assertEquals(2, g.edgeCount());
      assertEquals(2, b.edgeCount());
      assertSame(cb, b.firstInEdge());
      assertNull(cb.nextInEdge());
      assertSame(bc, b.firstOutEdge());
      // Removing cb empties b's in-list, while c still has bc coming in.
      g.removeEdge(cb);
      assertNull(b.firstInEdge());
      assertSame(bc, c.firstInEdge());
   }
}
