// Stand-in for the layout library's node collection; app.graph.NodeList implements it.
package a.e;

public interface x
{
   boolean contains(Object node);
}
