/*
 * The grouping of a graph's nodes, as the GraphML handlers see it.
 */
package app.table.grouping;

public abstract class GroupingManager
{
   /**
    * The grouping of the graph: the hierarchy of a document that has one, otherwise null.
    */
   public static GroupingManager forGraph(app.graph.Graph graph)
   {
      return graph instanceof app.table.Document
         ? ((app.table.Document)graph).getHierarchy()
         : null;
   }
}
