package graphml.serializers;

/**
 * Writes and reads the ImageNode elements of a write or read through the node serializer of that name.
 */
public class ImageRealizerHandler extends RealizerHandler
{
   public ImageRealizerHandler()
   {
      super("ImageNode", true);
   }
}
