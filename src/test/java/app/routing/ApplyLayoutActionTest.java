/*
 * Runs ApplyLayoutAction with a RandomLayouter directly through actionPerformed on a 400 by 300
 * view. It then checks that the layout has placed the two nodes apart.
 */
package app.routing;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.graph.Node;
import app.table.Document;
import app.table.View;
import app.table.ViewHolder;

public class ApplyLayoutActionTest
{
   @Test
   public void moduleWithoutOptionsRunsAtOnce()
   {
      Document doc = new Document();
      Node a = doc.createNode();
      Node b = doc.createNode();
      View view = new View(doc);
      view.setSize(400, 300);

      new ApplyLayoutAction(new ViewHolder(view), new RandomLayouter()).actionPerformed(null);

      // The test passes when the two centres differ in x or in y.
      assertTrue(doc.getCenterX(a) != doc.getCenterX(b) || doc.getCenterY(a) != doc.getCenterY(b));
   }
}
