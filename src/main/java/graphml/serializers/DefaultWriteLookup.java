package graphml.serializers;

import java.util.HashMap;

import app.graph.Edge;
import app.io.graphml.output.WriteLookup;

/**
 * Numbers the nodes n0, n1, ... and the edges e0, e1, ... in the order they are first asked for.
 */
public class DefaultWriteLookup implements WriteLookup
{
   private final HashMap ids = new HashMap();
   private int nodes;
   private int edges;

   public String getId(Object item)
   {
      String id = (String)ids.get(item);
      if (id == null)
      {
         id = item instanceof Edge ? "e" + edges++ : "n" + nodes++;
         ids.put(item, id);
      }
      return id;
   }
}
