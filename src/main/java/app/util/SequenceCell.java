/*
 * One position in a SortedSequence, linked to its neighbours in sorted order.
 */
package app.util;

public class SequenceCell
{
   Object value;
   SequenceCell prev;
   SequenceCell next;

   SequenceCell(Object value)
   {
      this.value = value;
   }

   public Object getValue()
   {
      return value;
   }

   public SequenceCell next()
   {
      return next;
   }

   public SequenceCell previous()
   {
      return prev;
   }
}
