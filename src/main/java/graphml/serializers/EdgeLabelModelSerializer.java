package graphml.serializers;

/**
 * The diagram has no EdgeLabelModel: no object is written as one.
 */
public class EdgeLabelModelSerializer extends LabelModelKind
{
   public EdgeLabelModelSerializer()
   {
      super("EdgeLabelModel");
   }
}
