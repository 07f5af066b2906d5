package graphml.serializers;

/**
 * Gives the objects of the document's Resources element by id.
 */
public interface ReadLookup
{
   /** The resource with the id, or null. */
   Object getResource(app.io.graphml.input.ReadContext context, String id);
}
