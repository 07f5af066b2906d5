/*
 * Checks that RandomLayouter places every node inside the area the document's view shows, at
 * distinct positions that change from one run to the next.
 */
package app.routing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.util.HashSet;

import org.junit.Test;

import app.graph.Node;
import app.table.Document;
import app.table.TextLayout;
import app.table.View;

public class RandomLayouterTest
{
   @Test
   public void placesNodesApartInsideTheViewAndDiffersBetweenRuns() throws Exception
   {
      Document doc = new Document();
      Node[] nodes = new Node[5];
      for (int i = 0; i < nodes.length; i++)
      {
         nodes[i] = doc.createNode();
      }
      // The view is never handed to the layouter; it is reached through doc, and its 400 by 300
      // size bounds where node boxes may land.
      new View(doc).setSize(400, 300);

      new RandomLayouter().start(doc);
      HashSet places = new HashSet();
      for (int i = 0; i < nodes.length; i++)
      {
         TextLayout l = doc.getLayout(nodes[i]);
         assertTrue(new Rectangle(0, 0, 400, 300).contains(l.getX(), l.getY(), l.getWidth(), l.getHeight()));
         // Positions go into the set as "x,y" strings, so its size equals the node count only when
         // no two nodes share a top-left corner.
         places.add(l.getX() + "," + l.getY());
      }
      assertTrue(places.size() == nodes.length);

      Thread.sleep(5);
      new RandomLayouter().start(doc);
      HashSet again = new HashSet();
      for (int i = 0; i < nodes.length; i++)
      {
         again.add(doc.getLayout(nodes[i]).getX() + "," + doc.getLayout(nodes[i]).getY());
      }
      // Two runs giving identical placements for all five nodes would fail this test.
      assertFalse(places.equals(again));
   }

   @Test
   public void placesNodesInsideWhatAZoomedViewShows()
   {
      Document doc = new Document();
      for (int i = 0; i < 5; i++)
      {
         doc.createNode();
      }
      View view = new View(doc);
      view.setSize(400, 300);
      // At zoom 2 the 400 by 300 pixels show only 200 by 150 diagram units, and every box must fit
      // in that rectangle; ten runs make a lucky pass less likely.
      view.setZoom(2);
      for (int run = 0; run < 10; run++)
      {
         new RandomLayouter().start(doc);
         for (app.graph.NodeCursor nc = doc.nodes(); nc.valid(); nc.next())
         {
            TextLayout l = doc.getLayout(nc.node());
            assertTrue(new Rectangle(0, 0, 200, 150).contains(l.getX(), l.getY(), l.getWidth(), l.getHeight()));
         }
      }
   }
}
