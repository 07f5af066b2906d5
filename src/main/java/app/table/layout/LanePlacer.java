package app.table.layout;

import app.core.Constraint;
import app.geom.Point;
import app.geom.Rect;
import app.geom.Size;
import app.table.IconLabelModel;

import java.util.Collection;
import java.util.Iterator;

/**
 * A label model that places boxes in the sections of a table (rows or columns), with an inset
 * margin on both sides; its parameters are LaneParameters.
 */
public abstract class LanePlacer implements Constraint
{
   private final double inset;

   LanePlacer(double inset)
   {
      this.inset = inset;
   }

   double getInset()
   {
      return inset;
   }

   /** The middle of a section that is not chosen yet. */
   public Object getDefaultParameter()
   {
      return new LaneParameter(null, true, 0.5);
   }

   abstract LaneParameter computeX(Rect box, TableSection section);

   abstract Point computeNodeLocation(Size size, TableSection section, LaneParameter parameter);

   /** The top-level sections this placer works on. */
   abstract Collection getItems(Table table);

   /** The section of the table, nested ones included, that the parameter's key names, or null. */
   static TableSection findLane(TableNode table, LanePlacer placer, LaneParameter parameter)
   {
      return find(placer.getItems(table.getTable()), parameter.key);
   }

   /** Where the label lies in the lane of its table that its parameter names; null without one. */
   public Point locate(IconLabelModel label)
   {
      TableSection lane = label.getOwner() instanceof TableNode && label.getParameter() instanceof LaneParameter
         ? findLane((TableNode)label.getOwner(), this, toParameter(label.getParameter())) : null;
      return lane == null ? null : computeNodeLocation(label.getSize(), lane, toParameter(label.getParameter()));
   }

   private static TableSection find(Collection sections, Object key)
   {
      for (Iterator it = sections.iterator(); it.hasNext();)
      {
         TableSection s = (TableSection)it.next();
         TableSection found = s.key == key ? s : find(s.children, key);
         if (found != null)
         {
            return found;
         }
      }
      return null;
   }

   static LaneParameter toParameter(Object parameter)
   {
      return (LaneParameter)parameter;
   }
}
