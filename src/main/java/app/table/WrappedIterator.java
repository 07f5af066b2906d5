/*
 * Read-only iterator over the collection that ItemHolder.itemsOf returns for the given holder.
 * remove always throws UnsupportedOperationException.
 */
package app.table;

import java.util.Iterator;

class WrappedIterator
   implements Iterator
{
   private final Iterator i;
   private final ItemHolder holder;

   WrappedIterator(ItemHolder holder)
   {
      this.holder = holder;
      this.i = ItemHolder.itemsOf(holder)
         .iterator();
   }

   public boolean hasNext()
   {
      return i.hasNext();
   }

   public Object next()
   {
      return i.next();
   }

   public void remove()
   {
      throw new UnsupportedOperationException();
   }
}
