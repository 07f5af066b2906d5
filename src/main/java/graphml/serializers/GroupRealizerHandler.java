package graphml.serializers;

/**
 * Writes and reads the GroupNode elements of a write or read through the node serializer of that name.
 */
public class GroupRealizerHandler extends RealizerHandler
{
   public GroupRealizerHandler()
   {
      super("GroupNode", true);
   }
}
