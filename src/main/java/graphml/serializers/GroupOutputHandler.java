package graphml.serializers;

import app.graph.Node;
import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.OutputHandler;
import app.io.graphml.output.WriteContext;

/**
 * Writes the nested graph of a group node inside its node element, through the serialization
 * handlers (NestedGraphSerializer); it has no key.
 */
public class GroupOutputHandler implements OutputHandler
{
   public GroupOutputHandler(GraphMLIOHandler handler)
   {
   }

   public void writeKeys(WriteContext context)
   {
   }

   public void write(WriteContext context, Object item) throws GraphMLWriteException
   {
      if (item instanceof Node)
      {
         context.serialize(item);
      }
   }
}
