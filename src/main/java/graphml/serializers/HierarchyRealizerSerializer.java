package graphml.serializers;

import java.util.List;

import app.graph.Graph;
import app.graph.Node;
import app.io.graphml.output.RealizerSerializer;
import app.table.grouping.GroupingManager;
import app.table.hierarchy.HierarchyManager;

/**
 * The nesting of a document with a hierarchy: its group nodes and their children.
 */
public class HierarchyRealizerSerializer implements RealizerSerializer
{
   private final HierarchyManager hierarchy;

   public HierarchyRealizerSerializer(GroupingManager manager, Graph graph)
   {
      this.hierarchy = (HierarchyManager)manager;
   }

   public boolean isGroup(Node node)
   {
      return hierarchy.isGroupNode(node);
   }

   public List getChildren(Node group)
   {
      return hierarchy.getChildren(group);
   }
}
