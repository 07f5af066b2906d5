/*
 * Sorts lists in place; a null comparator means the elements' natural order.
 */
package app.util;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Sorting
{
   public static void sort(List list, Comparator comparator)
   {
      Collections.sort(list, comparator);
   }
}
