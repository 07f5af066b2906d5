package app.routing;

import app.graph.DataLookup;
import app.graph.Edge;

/**
 * Edge scope that admits every edge; the other scope filters narrow it.
 */
class AllEdgesFilter implements DataLookup
{
   AllEdgesFilter(LayoutModule module)
   {
   }

   public boolean getBool(Object key)
   {
      return key instanceof Edge;
   }

   public Object get(Object key)
   {
      return Boolean.valueOf(getBool(key));
   }

   public double getDouble(Object key)
   {
      return 0.0;
   }

   public int getInt(Object key)
   {
      return 0;
   }
}
