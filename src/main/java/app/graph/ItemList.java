package app.graph;

import java.util.ArrayList;

/**
 * A list of graph items that hands out cursors.
 */
public class ItemList extends ArrayList
{
   public ItemList()
   {
   }

   /** Builds the list from the cursor's remaining elements. */
   public ItemList(ItemCursor cursor)
   {
      for (; cursor.valid(); cursor.next())
      {
         add(cursor.current());
      }
   }

   public Object first()
   {
      return isEmpty() ? null : get(0);
   }

   public ItemCursor cursor()
   {
      return new ItemCursor(this);
   }
}
