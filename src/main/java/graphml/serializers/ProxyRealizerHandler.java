package graphml.serializers;

/**
 * Writes and reads the ProxyNode elements of a write or read through the node serializer of that name.
 */
public class ProxyRealizerHandler extends RealizerHandler
{
   public ProxyRealizerHandler()
   {
      super("ProxyNode", true);
   }
}
