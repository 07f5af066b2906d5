package graphml.serializers;

import org.w3c.dom.Element;

import app.graph.Edge;
import app.graph.Node;
import app.io.graphml.input.ReadContext;
import app.table.Block;
import app.table.IconLabelModel;
import app.table.ViewGraph;

/**
 * Reads "label" string data: in a view graph, a node or edge that has no label yet gets one with
 * that text (files written without realizers).
 */
public class LabelInputHandler extends DataInputHandler
{
   public LabelInputHandler(GraphMLIOHandler handler)
   {
      super("label");
   }

   public void read(ReadContext context, Object item, Element element)
   {
      if (!(context.getGraph() instanceof ViewGraph))
      {
         return;
      }
      ViewGraph graph = (ViewGraph)context.getGraph();
      if (item instanceof Node && graph.getLayout((Node)item).itemCount() == 0)
      {
         graph.getLayout((Node)item).addItem(new IconLabelModel(element.getTextContent()));
      }
      else if (item instanceof Edge && graph.getEdgeView((Edge)item).blockCount() == 0)
      {
         graph.getEdgeView((Edge)item).addBlock(new Block(element.getTextContent()));
      }
   }
}
