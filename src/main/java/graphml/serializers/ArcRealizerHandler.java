package graphml.serializers;

/**
 * Writes and reads the ArcEdge elements of a write or read through the edge serializer of that name.
 */
public class ArcRealizerHandler extends RealizerHandler
{
   public ArcRealizerHandler()
   {
      super("ArcEdge", false);
   }
}
