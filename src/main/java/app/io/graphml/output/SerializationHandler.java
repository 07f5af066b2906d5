package app.io.graphml.output;

/**
 * Writes the objects of the kinds it knows as XML.
 */
public interface SerializationHandler
{
   /**
    * Writes the item at the writer's current position and returns true, or returns false, writing
    * nothing, when the item is not of a kind this handler writes.
    */
   boolean handleSerialization(WriteContext context, Object item) throws GraphMLWriteException;
}
