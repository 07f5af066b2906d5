package app.io.graphml.output;

import java.util.List;

/**
 * The nesting of the nodes written: which nodes are groups and which nodes each group holds.
 * Without one, every node is written at the top level.
 */
public interface RealizerSerializer
{
   boolean isGroup(app.graph.Node node);

   /** The nodes in the group, or at the top level for null. */
   List getChildren(app.graph.Node group);
}
