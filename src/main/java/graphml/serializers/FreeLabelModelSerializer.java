package graphml.serializers;

/**
 * The diagram has no FreeLabelModel: no object is written as one.
 */
public class FreeLabelModelSerializer extends LabelModelKind
{
   public FreeLabelModelSerializer()
   {
      super("FreeLabelModel");
   }
}
