package graphml.serializers;

/**
 * Writes and reads the ShapeNode elements of a write or read through the node serializer of that name.
 */
public class ShapeRealizerHandler extends RealizerHandler
{
   public ShapeRealizerHandler()
   {
      super("ShapeNode", true);
   }
}
