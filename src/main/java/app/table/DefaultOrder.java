package app.table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * The plain paint order: edges, then nodes, each in document order. smooth puts the edges after
 * the nodes, snap moves the selected elements of each kind after the others, clip leaves out nodes
 * whose box is empty.
 */
class DefaultOrder
   implements OrderStrategy
{
   boolean smooth;
   private boolean snap;
   private boolean clip;

   void setSmooth(boolean smooth)
   {
      this.smooth = smooth;
   }

   void setSnap(boolean snap)
   {
      this.snap = snap;
   }

   void setClip(boolean clip)
   {
      this.clip = clip;
   }

   public Iterator iterateForward(Document doc, int flags)
   {
      return list(doc, flags).iterator();
   }

   public Iterator iterateBackward(Document doc, int flags)
   {
      ArrayList list = list(doc, flags);
      Collections.reverse(list);
      return list.iterator();
   }

   /** The realizers in paint order; FilterOrder and LockedOrder keep a part of it. */
   ArrayList list(Document doc, int flags)
   {
      ArrayList nodes = nodes(doc, flags, clip);
      ArrayList edges = edges(doc, flags);
      if (snap)
      {
         nodes = selectedLast(nodes);
         edges = selectedLast(edges);
      }
      ArrayList rv = new ArrayList(smooth ? nodes : edges);
      rv.addAll(smooth ? edges : nodes);
      return rv;
   }

   private static ArrayList selectedLast(ArrayList list)
   {
      ArrayList rv = new ArrayList();
      ArrayList selected = new ArrayList();
      for (int i = 0; i < list.size(); i++)
      {
         Object o = list.get(i);
         boolean sel = o instanceof TextLayout ? ((TextLayout)o).isSelected() : ((EdgeView)o).isSelected();
         (sel ? selected : rv).add(o);
      }
      rv.addAll(selected);
      return rv;
   }

   /** The node realizers in document order, if flags asks for nodes; clip drops empty boxes. */
   private static ArrayList nodes(Document doc, int flags, boolean clip)
   {
      ArrayList rv = new ArrayList();
      if ((flags & NODES) != 0)
      {
         for (app.graph.NodeCursor nc = doc.nodes(); nc.valid(); nc.next())
         {
            TextLayout layout = doc.getLayout(nc.node());
            if (!clip || (layout.getWidth() > 0 && layout.getHeight() > 0))
            {
               rv.add(layout);
            }
         }
      }
      return rv;
   }

   /** The edge realizers in document order, if flags asks for edges. */
   private static ArrayList edges(Document doc, int flags)
   {
      ArrayList rv = new ArrayList();
      if ((flags & EDGES) != 0)
      {
         for (app.graph.EdgeCursor ec = doc.edges(); ec.valid(); ec.next())
         {
            rv.add(doc.getEdgeView(ec.edge()));
         }
      }
      return rv;
   }
}
