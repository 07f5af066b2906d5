package graphml.serializers;

/**
 * Writes and reads the SvgNode elements of a write or read through the node serializer of that name.
 */
public class SvgRealizerHandler extends RealizerHandler
{
   public SvgRealizerHandler()
   {
      super("SvgNode", true);
   }
}
