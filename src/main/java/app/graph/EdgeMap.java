/*
 * Per-edge values: set stores one under a key, and the DataLookup getters read it back.
 */
package app.graph;

/**
 * Per-edge values.
 */
public interface EdgeMap extends DataLookup
{
   void set(Object key, Object value);
}
