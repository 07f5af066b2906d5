package graphml.serializers;

import app.graph.Node;
import app.table.AnchorPoint;

/**
 * The node ports read, by node and port name.
 */
public interface PortReadLookup
{
   void addPort(Node node, String name, AnchorPoint port);

   /** The port, or null. */
   AnchorPoint getPort(Node node, String name);
}
