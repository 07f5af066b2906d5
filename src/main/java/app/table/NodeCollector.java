/*
 * Puts a list of nodes into hierarchy order: the list is emptied, and each listed node the
 * hierarchy visits is added back in the order of the visit.
 */
package app.table;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

class NodeCollector implements app.table.hierarchy.HierarchyManager.Visitor
{
   private final List nodes;
   private final Set pending;

   NodeCollector(SelectAction action, List nodes)
   {
      this.nodes = nodes;
      this.pending = new HashSet(nodes);
      nodes.clear();
   }

   public void visit(app.graph.Node node)
   {
      if (pending.remove(node))
      {
         nodes.add(node);
      }
   }
}
