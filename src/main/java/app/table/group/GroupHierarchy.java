/*
 * The grouping hierarchy as the bounds policies see it: per-node information.
 */
package app.table.group;

public abstract class GroupHierarchy extends app.table.grouping.GroupingManager
{
   public abstract app.table.hierarchy.NodeInfo getInfo(app.graph.Node node);
}
