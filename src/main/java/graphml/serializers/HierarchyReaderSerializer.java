package graphml.serializers;

import org.w3c.dom.Element;

import app.graph.Node;
import app.io.graphml.input.ReadContext;
import app.io.graphml.input.ReaderSerializer;
import app.table.TextLayout;
import app.table.ViewGraph;
import app.table.grouping.GroupingManager;
import app.table.hierarchy.HierarchyManager;
import app.table.layout.TableNode;

/**
 * Creates the nodes of a document with a hierarchy inside their groups: a node element with a
 * nested graph becomes a group node, whose sizer the GroupReadLookup keeps off until the end; so
 * is the sizer of a table node that gets children.
 */
public class HierarchyReaderSerializer extends ReaderSerializer
{
   public Node createNode(ReadContext context, Element element, Node parent)
   {
      HierarchyManager hierarchy = (HierarchyManager)GroupingManager.forGraph(context.getGraph());
      if (NodeWriterBase.child(element, "graph") != null)
      {
         Node group = hierarchy.createGroupNode(parent);
         ((GroupReadLookup)context.lookup(GroupReadLookup.class)).suspend(hierarchy.getInfo(group).getGroupSizer());
         return group;
      }
      Node node = context.getGraph().createNode();
      TextLayout layout = parent == null ? null : ((ViewGraph)context.getGraph()).getLayout(parent);
      if (layout instanceof TableNode)
      {
         ((GroupReadLookup)context.lookup(GroupReadLookup.class)).suspend(((TableNode)layout).getBoundsPolicy());
      }
      hierarchy.setParent(node, parent);
      return node;
   }
}
