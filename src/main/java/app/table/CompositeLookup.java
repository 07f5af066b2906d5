/*
 * Combines a node map and an edge map into one lookup that dispatches on the key's type. Node keys
 * go to the node map and edge keys to the edge map. Any other key gets a fixed default: null,
 * false, 0.0 or 0.
 */
package app.table;

final class CompositeLookup
   implements app.graph.DataLookup
{
   private app.graph.NodeMap nodeMap;
   private app.graph.EdgeMap edgeMap;

   CompositeLookup(
         app.graph.NodeMap nodeMap,
         app.graph.EdgeMap edgeMap)
   {
      this.nodeMap = nodeMap;
      this.edgeMap = edgeMap;
   }

   public Object get(Object key)
   {
      // A null key fails both instanceof tests, so it receives the default instead of reaching
      // either map.
      if (key instanceof app.graph.Node)
      {
         return nodeMap.get(key);
      }
      else if (key instanceof app.graph.Edge)
      {
         return edgeMap.get(key);
      }
      else
      {
         return null;
      }
   }

   public boolean getBool(Object key)
   {
      if (key instanceof app.graph.Node)
      {
         return nodeMap.getBool(key);
      }
      else if (key instanceof app.graph.Edge)
      {
         return edgeMap.getBool(key);
      }
      else
      {
         return false;
      }
   }

   public double getDouble(Object key)
   {
      if (key instanceof app.graph.Node)
      {
         return nodeMap.getDouble(key);
      }
      else if (key instanceof app.graph.Edge)
      {
         return edgeMap.getDouble(key);
      }
      else
      {
         return 0.0;
      }
   }

   public int getInt(Object key)
   {
      if (key instanceof app.graph.Node)
      {
         return nodeMap.getInt(key);
      }
      else if (key instanceof app.graph.Edge)
      {
         return edgeMap.getInt(key);
      }
      else
      {
         return 0;
      }
   }

}
