package graphml.serializers;

/**
 * Reads any edge realizer element that the handler's Reader list names.
 */
public class EdgeRealizerDeserializer extends RealizerHandler
{
   public EdgeRealizerDeserializer(GraphMLIOHandler handler)
   {
      super(null, false);
   }
}
