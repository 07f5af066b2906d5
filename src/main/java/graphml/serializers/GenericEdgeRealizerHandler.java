package graphml.serializers;

/**
 * Writes and reads the GenericEdge elements of a write or read through the edge serializer of that name.
 */
public class GenericEdgeRealizerHandler extends RealizerHandler
{
   public GenericEdgeRealizerHandler()
   {
      super("GenericEdge", false);
   }
}
