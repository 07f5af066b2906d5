package app.io.graphml.output;

/**
 * Signals that a graph could not be written as GraphML.
 */
public class GraphMLWriteException extends Exception
{
   public GraphMLWriteException(String message)
   {
      super(message);
   }
}
