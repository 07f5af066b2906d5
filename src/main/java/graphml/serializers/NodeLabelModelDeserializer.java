package graphml.serializers;

/**
 * Reads a NodeLabelModel element as no model, so its label keeps its offset.
 */
public class NodeLabelModelDeserializer extends LabelModelKind
{
   public NodeLabelModelDeserializer()
   {
      super("NodeLabelModel");
   }
}
