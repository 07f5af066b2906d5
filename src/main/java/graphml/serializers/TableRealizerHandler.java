package graphml.serializers;

/**
 * Writes and reads the TableNode elements of a write or read through the node serializer of that name.
 */
public class TableRealizerHandler extends RealizerHandler
{
   public TableRealizerHandler()
   {
      super("TableNode", true);
   }
}
