package graphml.serializers;

/**
 * Reads a SplineEdge element onto a PolyLineEdgeRealizer: path, bends and labels; writes no realizer.
 */
public class SplineEdgeReader extends EdgeRealizerSerializerBase
{
   public String getElementName()
   {
      return "SplineEdge";
   }
}
