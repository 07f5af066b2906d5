/*
 * A SnapItem for one bend, at the location it had when the item was made.
 */
package app.table;

import app.geom.Point;

public class BendItem extends SnapItem
{
   private Bend bend;

   public BendItem(Bend bend, Point location, byte kind)
   {
      super(location, kind);
      this.bend = bend;
   }

   public Bend getBend()
   {
      return bend;
   }
}
