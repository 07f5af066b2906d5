/*
 * Per-node values: set stores one under a key, and the DataLookup getters read it back.
 */
package app.graph;

/**
 * Per-node values.
 */
public interface NodeMap extends DataLookup
{
   void set(Object key, Object value);
}
