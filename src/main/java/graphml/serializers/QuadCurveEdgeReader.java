package graphml.serializers;

/**
 * Reads a QuadCurveEdge element onto a PolyLineEdgeRealizer: path, bends and labels; writes no realizer.
 */
public class QuadCurveEdgeReader extends EdgeRealizerSerializerBase
{
   public String getElementName()
   {
      return "QuadCurveEdge";
   }
}
