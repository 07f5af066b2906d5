package graphml.serializers;

/**
 * Writes any node realizer through the handler's Writer list: the serializers
 * added by users, and those that no realizer handler names.
 */
public class NodeRealizerSerializer extends RealizerHandler
{
   public NodeRealizerSerializer(GraphMLIOHandler handler)
   {
      super(null, true);
   }
}
