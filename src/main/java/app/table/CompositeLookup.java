/*
 * Combines a node map and an edge map into one lookup that dispatches on the key's type. Node keys
 * go to the node map and edge keys to the edge map. Any other key gets a fixed default: null,
 * false, 0.0 or 0.
 */
package app.table;

final class CompositeLookup
   implements app.graph.DataLookup
{
   private app.graph.NodeMap shapeLookup;
   private app.graph.EdgeMap pageLookup;

   CompositeLookup(
         app.graph.NodeMap shapeLookup,
         app.graph.EdgeMap pageLookup)
   {
      this.shapeLookup = shapeLookup;
      this.pageLookup = pageLookup;
   }

   public Object get(Object key)
   {
      // A null key fails both instanceof tests, so it receives the default instead of reaching
      // either map.
      if (key instanceof app.graph.Node)
      {
         return shapeLookup.get(key);
      }
      else if (key instanceof app.graph.Edge)
      {
         return pageLookup.get(key);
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
         return shapeLookup.getBool(key);
      }
      else if (key instanceof app.graph.Edge)
      {
         return pageLookup.getBool(key);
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
         return shapeLookup.getDouble(key);
      }
      else if (key instanceof app.graph.Edge)
      {
         return pageLookup.getDouble(key);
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
         return shapeLookup.getInt(key);
      }
      else if (key instanceof app.graph.Edge)
      {
         return pageLookup.getInt(key);
      }
      else
      {
         return 0;
      }
   }

}
