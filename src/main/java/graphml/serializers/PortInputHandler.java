package graphml.serializers;

import org.w3c.dom.Element;

import app.graph.Node;
import app.io.graphml.input.ReadContext;
import app.table.AnchorPoint;
import app.table.TextLayout;
import app.table.ViewGraph;

/**
 * Reads the port elements of a node in a view graph: the n-th one names the realizer's n-th
 * port; centre ports are added while the realizer has fewer.
 */
public class PortInputHandler implements app.io.graphml.input.InputHandler
{
   public PortInputHandler(GraphMLIOHandler handler)
   {
   }

   public boolean accepts(ReadContext context, Element element)
   {
      return "port".equals(element.getLocalName());
   }

   public void read(ReadContext context, Object item, Element element)
   {
      if (!(item instanceof Node))
      {
         return;
      }
      int index = 0;
      for (org.w3c.dom.Node n = element.getPreviousSibling(); n != null; n = n.getPreviousSibling())
      {
         if ("port".equals(n.getLocalName()))
         {
            index++;
         }
      }
      TextLayout layout = ((ViewGraph)context.getGraph()).getLayout((Node)item);
      while (layout.pointCount() <= index)
      {
         layout.addPoint(new AnchorPoint(0, 0));
      }
      ((PortReadLookup)context.lookup(PortReadLookup.class)).addPort((Node)item, element.getAttribute("name"),
         layout.getPoint(index));
   }
}
