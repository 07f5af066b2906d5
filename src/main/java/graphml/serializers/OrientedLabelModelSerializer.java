package graphml.serializers;

/**
 * The diagram has no OrientedLabelModel: no object is written as one.
 */
public class OrientedLabelModelSerializer extends LabelModelKind
{
   public OrientedLabelModelSerializer()
   {
      super("OrientedLabelModel");
   }
}
