/*
 * Stores the ports read from a file in a two-level map from node to port name to anchor point. A
 * later getPort with the same node and name returns the anchor that addPort stored.
 */
package graphml.serializers;

import java.util.HashMap;

import app.graph.Node;
import app.table.AnchorPoint;

/**
 * Keeps the ports read in a map per node.
 */
public class DefaultPortReadLookup implements PortReadLookup
{
   /**
    * The outer map is keyed by node. Inner maps are created on a node's first addPort, so a node
    * with no ports has no entry.
    */
   private final HashMap ports = new HashMap();

   public DefaultPortReadLookup(GraphMLIOHandler handler)
   {
   }

   public void addPort(Node node, String name, AnchorPoint port)
   {
      HashMap byName = (HashMap)ports.get(node);
      if (byName == null)
      {
         byName = new HashMap();
         ports.put(node, byName);
      }
      // A second port with the same name on the same node replaces the first.
      byName.put(name, port);
   }

   public AnchorPoint getPort(Node node, String name)
   {
      HashMap byName = (HashMap)ports.get(node);
      // Gives null both when the node has no ports and when it has no port of that name.
      return byName == null ? null : (AnchorPoint)byName.get(name);
   }
}
