package app.io.graphml.input;

/**
 * Turns the XML elements of the kinds it knows into objects.
 */
public interface DeserializationHandler
{
   /** Sets the event's result when the event's node is an element this handler reads. */
   void handleDeserialization(DeserializationEvent event) throws GraphMLParseException;
}
