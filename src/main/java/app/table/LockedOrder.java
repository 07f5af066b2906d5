package app.table;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Locks the order to the document's: the wrapped strategy decides which elements appear, and
 * they come as edges, then nodes, each in document order. clip leaves out nodes whose box is empty.
 */
class LockedOrder
   extends DefaultOrder
{
   private final OrderStrategy strategy;

   LockedOrder(OrderStrategy strategy, boolean clip)
   {
      this.strategy = strategy;
      setClip(clip);
   }

   ArrayList list(Document doc, int flags)
   {
      HashSet shown = new HashSet();
      for (Iterator i = strategy.iterateForward(doc, flags); i.hasNext();)
      {
         shown.add(i.next());
      }
      ArrayList rv = super.list(doc, flags);
      rv.retainAll(shown);
      return rv;
   }
}
