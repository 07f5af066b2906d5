package graphml.serializers;

/**
 * The diagram has no CompositeLabelModel: no object is written as one.
 */
public class CompositeLabelModelSerializer extends LabelModelKind
{
   public CompositeLabelModelSerializer()
   {
      super("CompositeLabelModel");
   }
}
