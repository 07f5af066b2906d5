package graphml.serializers;

/**
 * Reads a GenericEdge element onto a PolyLineEdgeRealizer: path, bends and labels; writes no realizer.
 */
public class GenericEdgeReader extends EdgeRealizerSerializerBase
{
   public String getElementName()
   {
      return "GenericEdge";
   }
}
