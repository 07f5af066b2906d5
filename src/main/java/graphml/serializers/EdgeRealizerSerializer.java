package graphml.serializers;

/**
 * Writes any edge realizer through the handler's Reader list: the serializers
 * added by users, and those that no realizer handler names.
 */
public class EdgeRealizerSerializer extends RealizerHandler
{
   public EdgeRealizerSerializer(GraphMLIOHandler handler)
   {
      super(null, false);
   }
}
