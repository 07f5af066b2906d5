package app.io.graphml.output;

/**
 * Gives the nodes and edges written their GraphML ids.
 */
public interface WriteLookup
{
   String getId(Object item);
}
