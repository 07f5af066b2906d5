package graphml.serializers;

/**
 * Reads any node realizer element that the handler's Writer list names.
 */
public class NodeRealizerDeserializer extends RealizerHandler
{
   public NodeRealizerDeserializer(GraphMLIOHandler handler)
   {
      super(null, true);
   }
}
