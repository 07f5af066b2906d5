package graphml.serializers;

/**
 * Reads a DiscreteLabelModel element as no model, so its label keeps its offset.
 */
public class DiscreteLabelModelDeserializer extends LabelModelKind
{
   public DiscreteLabelModelDeserializer()
   {
      super("DiscreteLabelModel");
   }
}
