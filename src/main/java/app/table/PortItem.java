/*
 * A SnapItem for one edge end.
 */
package app.table;

import app.geom.Point;

public class PortItem extends SnapItem
{
   /**
    * The edge end this item stands for in snapping; SnapItem holds its location and axes.
    */
   private EdgePort port;

   public PortItem(EdgePort port, Point location, byte kind)
   {
      super(location, kind);
      this.port = port;
   }

   public EdgePort getPort()
   {
      return port;
   }
}
