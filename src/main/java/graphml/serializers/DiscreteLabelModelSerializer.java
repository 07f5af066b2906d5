package graphml.serializers;

/**
 * The diagram has no DiscreteLabelModel: no object is written as one.
 */
public class DiscreteLabelModelSerializer extends LabelModelKind
{
   public DiscreteLabelModelSerializer()
   {
      super("DiscreteLabelModel");
   }
}
