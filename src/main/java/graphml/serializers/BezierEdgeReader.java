package graphml.serializers;

/**
 * Reads a BezierEdge element onto a PolyLineEdgeRealizer: path, bends and labels; writes no realizer.
 */
public class BezierEdgeReader extends EdgeRealizerSerializerBase
{
   public String getElementName()
   {
      return "BezierEdge";
   }
}
