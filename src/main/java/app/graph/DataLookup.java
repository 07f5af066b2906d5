package app.graph;

/**
 * Typed lookup of a value by key.
 */
public interface DataLookup
{
   Object get(Object key);

   boolean getBool(Object key);

   double getDouble(Object key);

   int getInt(Object key);
}
