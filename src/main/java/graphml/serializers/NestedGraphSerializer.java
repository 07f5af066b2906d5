/*
 * Writes a group node, as the RealizerSerializer lookup judges it, as a nested GraphML graph
 * element. It declines by returning false for a non-node, when no such lookup exists, or when the
 * node is not a group. Otherwise it opens the graph element, writes the group's children through
 * the context, and closes the element.
 */
package graphml.serializers;

import app.graph.Node;
import app.io.graphml.GraphMLIOBase;
import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.RealizerSerializer;
import app.io.graphml.output.SerializationHandler;
import app.io.graphml.output.WriteContext;
import app.io.graphml.output.WriteLookup;

/**
 * Writes a group node (as the RealizerSerializer lookup tells) as a nested graph element holding
 * the group's nodes, also when it has none.
 */
public class NestedGraphSerializer implements SerializationHandler
{
   public NestedGraphSerializer(GraphMLIOHandler handler)
   {
   }

   public boolean handleSerialization(WriteContext context, Object item) throws GraphMLWriteException
   {
      RealizerSerializer nesting = (RealizerSerializer)context.lookup(RealizerSerializer.class);
      if (!(item instanceof Node) || nesting == null || !nesting.isGroup((Node)item))
      {
         return false;
      }
      // The nested graph's id is the node's id from the same WriteLookup plus a colon. Example:
      // node n3 holds graph n3:.
      String id = ((WriteLookup)context.lookup(WriteLookup.class)).getId(item);
      context.getWriter().writeStartElement("graph", GraphMLIOBase.GRAPHML_NS).writeAttribute("id", id + ":")
         .writeAttribute("edgedefault", "directed");
      // The children are written between the start and end tags so they nest inside the graph. An
      // empty child list still yields an empty graph element.
      context.writeNodes(nesting.getChildren((Node)item));
      context.getWriter().writeEndElement();
      // Returning true tells the caller this item has been handled.
      return true;
   }
}
