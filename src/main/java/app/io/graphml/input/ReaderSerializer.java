package app.io.graphml.input;

import org.w3c.dom.Element;

/**
 * Creates the node for each node element. This one creates plain nodes and ignores the nesting.
 */
public class ReaderSerializer
{
   /** The node for the element, inside the group node parent (null at the top level). */
   public app.graph.Node createNode(ReadContext context, Element element, app.graph.Node parent)
   {
      return context.getGraph().createNode();
   }
}
