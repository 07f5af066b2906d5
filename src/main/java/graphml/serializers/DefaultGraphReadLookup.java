package graphml.serializers;

import app.graph.Edge;
import app.graph.Node;
import app.io.graphml.input.ReadContext;
import app.table.EdgeView;
import app.table.TextLayout;
import app.table.ViewGraph;

/**
 * Sets the realizers on the view graph read; a node realizer keeps the box it was read with,
 * not the one of the realizer it replaces.
 */
public class DefaultGraphReadLookup implements GraphReadLookup
{
   public DefaultGraphReadLookup(GraphMLIOHandler handler)
   {
   }

   public void setNodeRealizer(ReadContext context, Node node, TextLayout realizer)
   {
      double x = realizer.getX();
      double y = realizer.getY();
      double width = realizer.getWidth();
      double height = realizer.getHeight();
      ((ViewGraph)context.getGraph()).setLayout(node, realizer);
      realizer.setFrame(x, y, width, height);
   }

   public void setEdgeRealizer(ReadContext context, Edge edge, EdgeView realizer)
   {
      ((ViewGraph)context.getGraph()).setEdgeView(edge, realizer);
   }
}
