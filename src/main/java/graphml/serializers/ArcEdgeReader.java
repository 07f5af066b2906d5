package graphml.serializers;

/**
 * Reads a ArcEdge element onto a PolyLineEdgeRealizer: path, bends and labels; writes no realizer.
 */
public class ArcEdgeReader extends EdgeRealizerSerializerBase
{
   public String getElementName()
   {
      return "ArcEdge";
   }
}
