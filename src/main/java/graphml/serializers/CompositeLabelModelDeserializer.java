package graphml.serializers;

/**
 * Reads a CompositeLabelModel element as no model, so its label keeps its offset.
 */
public class CompositeLabelModelDeserializer extends LabelModelKind
{
   public CompositeLabelModelDeserializer()
   {
      super("CompositeLabelModel");
   }
}
