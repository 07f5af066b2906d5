package app.graph;

import java.util.HashMap;

/**
 * The node and edge maps a graph creates: values kept by key; a missing value reads as null,
 * false, 0.0 or 0.
 */
class HashLookup extends HashMap implements NodeMap, EdgeMap
{
   public void set(Object key, Object value)
   {
      put(key, value);
   }

   public boolean getBool(Object key)
   {
      Object value = get(key);
      return value instanceof Boolean && ((Boolean)value).booleanValue();
   }

   public double getDouble(Object key)
   {
      Object value = get(key);
      return value instanceof Number ? ((Number)value).doubleValue() : 0.0;
   }

   public int getInt(Object key)
   {
      Object value = get(key);
      return value instanceof Number ? ((Number)value).intValue() : 0;
   }
}
