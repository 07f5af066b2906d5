/*
 * Round-trips the example diagram. Example.main writes it to a temporary GraphML file, and
 * GraphMLIOHandler reads that file into a new Document. The test then compares node and edge
 * counts with a freshly built diagram and checks that grouping survived.
 */
package app;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;

import app.table.Document;

public class ExampleTest
{
   @Test
   public void writesTheDiagramThatReadsBackTheSame() throws Exception
   {
      File file = File.createTempFile("example", ".graphml");
      file.deleteOnExit();
      Example.main(new String[] {file.getPath()});
      Document expected = Example.createDiagram();
      Document read = new Document();
      FileInputStream in = new FileInputStream(file);
      try
      {
         new graphml.serializers.GraphMLIOHandler().read(read, in);
      }
      finally
      {
         // Closing in finally releases the file even when the read throws.
         in.close();
      }
      assertEquals(expected.nodeCount(), read.nodeCount());
      assertEquals(expected.edgeCount(), read.edgeCount());
      app.table.hierarchy.HierarchyManager hierarchy = read.getHierarchy();
      // The last node in the read node list must have a group node as its parent.
      app.graph.Node child = (app.graph.Node)read.getNodeList().get(read.nodeCount() - 1);
      assertTrue(hierarchy.isGroupNode(hierarchy.getParent(child)));
   }
}
