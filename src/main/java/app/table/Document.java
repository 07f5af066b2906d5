package app.table;

/**
 * The diagram that views show and editing actions change.
 */
public class Document extends LayoutGraph
{
   private app.table.hierarchy.HierarchyManager hierarchy;

   /** The document's node hierarchy, or null when it has none. */
   public app.table.hierarchy.HierarchyManager getHierarchy()
   {
      return hierarchy;
   }

   public void setHierarchy(app.table.hierarchy.HierarchyManager hierarchy)
   {
      this.hierarchy = hierarchy;
   }

   /** What the hierarchy knows of the node, or null when the document has no hierarchy. */
   public app.table.hierarchy.NodeInfo getNodeInfo(app.graph.Node node)
   {
      return hierarchy == null ? null : hierarchy.getInfo(node);
   }

   /** Marks the items as about to change; this library keeps no undo history, so nothing is saved. */
   public void record(app.graph.ItemCursor items)
   {
   }

   /** Removes the node with its edges; in the hierarchy its children move up to its parent. */
   public void removeNode(app.graph.Node node)
   {
      super.removeNode(node);
      if (hierarchy != null)
      {
         hierarchy.nodeRemoved(node);
      }
   }
}
