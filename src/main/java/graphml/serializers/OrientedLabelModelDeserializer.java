package graphml.serializers;

/**
 * Reads a OrientedLabelModel element as no model, so its label keeps its offset.
 */
public class OrientedLabelModelDeserializer extends LabelModelKind
{
   public OrientedLabelModelDeserializer()
   {
      super("OrientedLabelModel");
   }
}
