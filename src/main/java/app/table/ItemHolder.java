package app.table;

import java.util.Collection;

/**
 * Holds a collection of items, read through a WrappedIterator.
 */
class ItemHolder
{
   private final Collection items;

   ItemHolder(Collection items)
   {
      this.items = items;
   }

   static Collection itemsOf(ItemHolder holder)
   {
      return holder.items;
   }
}
