/*
 * Writes a node's realizer through the base class, then one GraphML port element per realizer
 * point. The ports are named p<index>, the same names EdgeOutputHandler writes for edge ends, so
 * an edge end and a port share a name.
 */
package graphml.serializers;

import app.graph.Node;
import app.io.graphml.GraphMLIOBase;
import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.ProviderType;
import app.io.graphml.output.WriteContext;
import app.table.ViewGraph;

/**
 * Writes a node's realizer as nodegraphics data, then a port element per realizer port, named
 * p0, p1, ... in the realizer's order.
 */
public class NodeOutputHandler extends DataOutputHandler
{
   public NodeOutputHandler(GraphMLIOHandler handler)
   {
      super(ProviderType.NODE, "nodegraphics", null);
   }

   boolean writes(ViewGraph graph, Object item)
   {
      // Only nodes get nodegraphics data; any other item is skipped.
      return item instanceof Node;
   }

   void writeData(WriteContext context, ViewGraph graph, Object item) throws GraphMLWriteException
   {
      writeRealizer(context, graph.getLayout((Node)item));
   }

   public void write(WriteContext context, Object item) throws GraphMLWriteException
   {
      super.write(context, item);
      // Port elements are written only for a node in a ViewGraph, because the point count comes
      // from its layout.
      if (context.getGraph() instanceof ViewGraph && item instanceof Node)
      {
         // Example: a layout with 3 points gives ports p0, p1 and p2; one with no points gives
         // none.
         int count = ((ViewGraph)context.getGraph()).getLayout((Node)item).pointCount();
         for (int i = 0; i < count; i++)
         {
            context.getWriter().writeStartElement("port", GraphMLIOBase.GRAPHML_NS).writeAttribute("name", "p" + i)
               .writeEndElement();
         }
      }
   }
}
