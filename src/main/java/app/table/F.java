package app.table;

import java.util.HashMap;

import app.graph.DataLookup;

/**
 * A diagram with a registry of data providers by key, which layouters read.
 */
public class F extends ViewGraph
{
   private final HashMap providers = new HashMap();

   /** The provider registered under the key, or null. */
   public DataLookup a(Object key)
   {
      return (DataLookup)providers.get(key);
   }

   public void a(Object key, DataLookup provider)
   {
      providers.put(key, provider);
   }

   /** Removes the provider registered under the key. */
   public void b_6(Object key)
   {
      providers.remove(key);
   }
}
