package graphml.serializers;

/**
 * Reads a EdgeLabelModel element as no model, so its label keeps its offset.
 */
public class EdgeLabelModelDeserializer extends LabelModelKind
{
   public EdgeLabelModelDeserializer()
   {
      super("EdgeLabelModel");
   }
}
