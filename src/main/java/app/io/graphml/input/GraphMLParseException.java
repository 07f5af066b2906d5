package app.io.graphml.input;

/**
 * Signals that a GraphML document could not be read.
 */
public class GraphMLParseException extends Exception
{
   public GraphMLParseException(String message)
   {
      super(message);
   }
}
