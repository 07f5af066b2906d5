package app.table;

import java.util.HashMap;

import app.graph.DataLookup;

/**
 * A diagram with a registry of data providers by key, which layouters read.
 */
public class LayoutGraph extends ViewGraph
{
   private final HashMap providers = new HashMap();

   /** The provider registered under the key, or null. */
   public DataLookup getDataProvider(Object key)
   {
      return (DataLookup)providers.get(key);
   }

   public void addDataProvider(Object key, DataLookup provider)
   {
      providers.put(key, provider);
   }

   /** Removes the provider registered under the key. */
   public void removeDataProvider(Object key)
   {
      providers.remove(key);
   }
}
