package app.graph;

import java.util.List;

/**
 * A forward cursor over the elements of a list, in list order.
 */
public class ItemCursor
{
   private final List items;
   private int index;

   public ItemCursor(List items)
   {
      this.items = items;
   }

   public boolean valid()
   {
      return index < items.size();
   }

   public boolean ok()
   {
      return valid();
   }

   public void next()
   {
      index++;
   }

   public Object current()
   {
      return items.get(index);
   }
}
