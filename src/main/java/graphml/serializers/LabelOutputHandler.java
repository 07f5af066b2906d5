package graphml.serializers;

import app.graph.Edge;
import app.graph.Node;
import app.io.graphml.output.ProviderType;
import app.io.graphml.output.WriteContext;
import app.table.IconLabelModel;
import app.table.ViewGraph;

/**
 * Writes the text of the first label of a node or edge as string data of the key "label", for
 * GraphML readers that know no realizers.
 */
public class LabelOutputHandler extends DataOutputHandler
{
   public LabelOutputHandler(GraphMLIOHandler handler)
   {
      super(ProviderType.ALL, "label", "string");
   }

   boolean writes(ViewGraph graph, Object item)
   {
      return text(graph, item) != null;
   }

   void writeData(WriteContext context, ViewGraph graph, Object item)
   {
      context.getWriter().writeText(text(graph, item));
   }

   private static String text(ViewGraph graph, Object item)
   {
      if (item instanceof Node && graph.getLayout((Node)item).itemCount() > 0
         && graph.getLayout((Node)item).getItem(0) instanceof IconLabelModel)
      {
         return ((IconLabelModel)graph.getLayout((Node)item).getItem(0)).text;
      }
      if (item instanceof Edge && graph.getEdgeView((Edge)item).blockCount() > 0)
      {
         return graph.getEdgeView((Edge)item).getBlock(0).text;
      }
      return null;
   }
}
