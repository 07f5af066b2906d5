/*
 * An ordered multiset kept as a linked list of cells. Equal elements are kept in insertion order;
 * cells stay valid until removed.
 */
package app.util;

import java.util.Comparator;

public class SortedSequence
{
   private Comparator comparator;
   private SequenceCell first;
   private SequenceCell last;
   private int size;

   public SortedSequence()
   {
      this(null);
   }

   public SortedSequence(Comparator comparator)
   {
      this.comparator = comparator;
   }

   private int compare(Object a, Object b)
   {
      return comparator != null ? comparator.compare(a, b) : ((Comparable) a).compareTo(b);
   }

   public int size()
   {
      return size;
   }

   public SequenceCell firstCell()
   {
      return first;
   }

   // Inserted after every element that is not greater.
   public SequenceCell insert(Object o)
   {
      SequenceCell cell = new SequenceCell(o);
      SequenceCell after = floor(o);
      cell.prev = after;
      cell.next = after != null ? after.next : first;
      if (cell.prev != null)
      {
         cell.prev.next = cell;
      }
      else
      {
         first = cell;
      }
      if (cell.next != null)
      {
         cell.next.prev = cell;
      }
      else
      {
         last = cell;
      }
      size++;
      return cell;
   }

   public void remove(SequenceCell cell)
   {
      if (cell.prev != null)
      {
         cell.prev.next = cell.next;
      }
      else
      {
         first = cell.next;
      }
      if (cell.next != null)
      {
         cell.next.prev = cell.prev;
      }
      else
      {
         last = cell.prev;
      }
      cell.prev = null;
      cell.next = null;
      size--;
   }

   // The last cell whose value is at or below o, or null.
   public SequenceCell floor(Object o)
   {
      SequenceCell c = last;
      while (c != null && compare(c.value, o) > 0)
      {
         c = c.prev;
      }
      return c;
   }

   // The first cell whose value is at or above o, or null.
   public SequenceCell ceiling(Object o)
   {
      SequenceCell c = first;
      while (c != null && compare(c.value, o) < 0)
      {
         c = c.next;
      }
      return c;
   }
}
