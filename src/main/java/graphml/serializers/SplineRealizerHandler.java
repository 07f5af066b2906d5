package graphml.serializers;

/**
 * Writes and reads the SplineEdge elements of a write or read through the edge serializer of that name.
 */
public class SplineRealizerHandler extends RealizerHandler
{
   public SplineRealizerHandler()
   {
      super("SplineEdge", false);
   }
}
