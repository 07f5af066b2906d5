/*
 * Orders guide events by key only, so probe events without a guide compare too.
 */
package app.table;

import java.util.Comparator;

public class GuideEventComparator implements Comparator
{
   public GuideEventComparator(SnapGuideLayer layer)
   {
   }

   public int compare(Object a, Object b)
   {
      return Double.compare(((GuideEvent) a).key, ((GuideEvent) b).key);
   }
}
