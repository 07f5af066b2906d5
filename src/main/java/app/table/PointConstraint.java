/*
 * The constraint of a label placed at a node port; the label's key is the port.
 */
package app.table;

import java.util.Iterator;

public class PointConstraint implements app.core.Constraint
{
   /** The port of the layout that the key names, or null when the layout has no such port. */
   public static AnchorPoint resolve(TextLayout layout, Object key)
   {
      for (Iterator i = layout.pointIterator(); i.hasNext(); )
      {
         AnchorPoint point = (AnchorPoint)i.next();

         if (point == key)
         {
            return point;
         }
      }
      return null;
   }
}
