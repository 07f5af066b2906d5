package graphml.serializers;

/**
 * Writes and reads the GenericNode elements of a write or read through the node serializer of that name.
 */
public class GenericNodeRealizerHandler extends RealizerHandler
{
   public GenericNodeRealizerHandler()
   {
      super("GenericNode", true);
   }
}
