package graphml.serializers;

/**
 * Reads a FreeLabelModel element as no model, so its label keeps its offset.
 */
public class FreeLabelModelDeserializer extends LabelModelKind
{
   public FreeLabelModelDeserializer()
   {
      super("FreeLabelModel");
   }
}
