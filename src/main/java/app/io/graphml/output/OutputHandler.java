package app.io.graphml.output;

/**
 * Writes one part of the GraphML output: its keys, and its part of each node or edge element.
 */
public interface OutputHandler
{
   /** Writes the handler's key elements, if it has any. */
   void writeKeys(WriteContext context) throws GraphMLWriteException;

   /** Writes the handler's part of the element of the node or edge, which is open. */
   void write(WriteContext context, Object item) throws GraphMLWriteException;
}
