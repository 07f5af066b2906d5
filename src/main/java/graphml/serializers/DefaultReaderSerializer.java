package graphml.serializers;

import org.w3c.dom.Element;

import app.graph.Graph;
import app.graph.Node;
import app.io.graphml.input.ReadContext;
import app.table.Document;
import app.table.grouping.GroupingManager;
import app.table.hierarchy.HierarchyManager;

/**
 * Creates the nodes of a view graph without a hierarchy. The first group element read into a
 * Document gives it a hierarchy, and from then on nodes go into their groups; in any other view
 * graph group elements become plain nodes and the nodes inside them top-level nodes.
 */
public class DefaultReaderSerializer extends HierarchyReaderSerializer
{
   public Node createNode(ReadContext context, Element element, Node parent)
   {
      Graph graph = context.getGraph();
      if (GroupingManager.forGraph(graph) == null && graph instanceof Document
         && NodeWriterBase.child(element, "graph") != null)
      {
         new HierarchyManager((Document)graph);
      }
      return GroupingManager.forGraph(graph) != null ? super.createNode(context, element, parent) : graph.createNode();
   }
}
