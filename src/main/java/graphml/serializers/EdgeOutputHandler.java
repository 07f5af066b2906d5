/*
 * Writes an edge's graphics, then names the node ports its ends use. write first lets the base
 * class write its data. It then writes a sourceport and a targetport attribute through the
 * context's writer, each naming an end's anchor by its index among the owner's points. That index
 * matches the p0, p1, ... port names NodeOutputHandler writes for each node.
 */
package graphml.serializers;

import app.graph.Edge;
import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.ProviderType;
import app.io.graphml.output.WriteContext;
import app.table.AnchorPoint;
import app.table.EdgePort;
import app.table.ViewGraph;

/**
 * Writes an edge's realizer as edgegraphics data, and the node ports its ends are bound to as
 * the edge's sourceport and targetport.
 */
public class EdgeOutputHandler extends DataOutputHandler
{
   public EdgeOutputHandler(GraphMLIOHandler handler)
   {
      super(ProviderType.EDGE, "edgegraphics", null);
   }

   boolean writes(ViewGraph graph, Object item)
   {
      // Only edges get edgegraphics data; any other item is skipped.
      return item instanceof Edge;
   }

   void writeData(WriteContext context, ViewGraph graph, Object item) throws GraphMLWriteException
   {
      writeRealizer(context, graph.getEdgeView((Edge)item));
   }

   public void write(WriteContext context, Object item) throws GraphMLWriteException
   {
      super.write(context, item);
      if (item instanceof Edge)
      {
         ViewGraph graph = (ViewGraph)context.getGraph();
         writePort(context, graph.getEdgeView((Edge)item).getSourcePort(), "sourceport");
         writePort(context, graph.getEdgeView((Edge)item).getTargetPort(), "targetport");
      }
   }

   private static void writePort(WriteContext context, EdgePort end, String attribute)
   {
      AnchorPoint anchor = end.getAnchor();
      // The loop writes nothing when the end has no anchor or the anchor has no owner. It writes
      // p<i> only for the point that is the very same object as the anchor. Example: if the anchor
      // is the owner's third point, the attribute is p2; an anchor not among the owner's points
      // writes no attribute.
      for (int i = 0; anchor != null && anchor.getOwner() != null && i < anchor.getOwner().pointCount(); i++)
      {
         if (anchor.getOwner().getPoint(i) == anchor)
         {
            context.getWriter().writeAttribute(attribute, "p" + i);
         }
      }
   }
}
