package graphml.serializers;

/**
 * Writes and reads the BezierEdge elements of a write or read through the edge serializer of that name.
 */
public class BezierRealizerHandler extends RealizerHandler
{
   public BezierRealizerHandler()
   {
      super("BezierEdge", false);
   }
}
