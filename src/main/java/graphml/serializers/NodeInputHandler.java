/*
 * Reads a nodegraphics data element through readRealizer and hands a TextLayout it returns to the
 * GraphReadLookup, which sets it as the node's realizer.
 */
package graphml.serializers;

import org.w3c.dom.Element;

import app.graph.Node;
import app.io.graphml.input.GraphMLParseException;
import app.io.graphml.input.ReadContext;
import app.table.TextLayout;

/**
 * Reads nodegraphics data into a view graph: the realizer read becomes the node's realizer.
 */
public class NodeInputHandler extends DataInputHandler
{
   public NodeInputHandler(GraphMLIOHandler handler)
   {
      super("nodegraphics");
   }

   public void read(ReadContext context, Object item, Element element) throws GraphMLParseException
   {
      TextLayout realizer = (TextLayout)readRealizer(context, element, TextLayout.class);
      // When no realizer is read, the node keeps what it has and no error is raised. The item is
      // cast to Node, so this handler must only receive nodes.
      if (realizer != null)
      {
         ((GraphReadLookup)context.lookup(GraphReadLookup.class)).setNodeRealizer(context, (Node)item, realizer);
      }
   }
}
