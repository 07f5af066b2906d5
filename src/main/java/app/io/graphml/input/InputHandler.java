package app.io.graphml.input;

import org.w3c.dom.Element;

/**
 * Reads one kind of child element of the node and edge elements: data of its keys, ports or
 * nested graphs.
 */
public interface InputHandler
{
   boolean accepts(ReadContext context, Element element);

   /** Reads the child element into the node or edge that the reader created for its parent. */
   void read(ReadContext context, Object item, Element element) throws GraphMLParseException;
}
