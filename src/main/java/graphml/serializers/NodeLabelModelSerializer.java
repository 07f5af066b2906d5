package graphml.serializers;

/**
 * The diagram has no NodeLabelModel: no object is written as one.
 */
public class NodeLabelModelSerializer extends LabelModelKind
{
   public NodeLabelModelSerializer()
   {
      super("NodeLabelModel");
   }
}
