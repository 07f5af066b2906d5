/*
 * Start or end of a guide in the sweep. The key is the guide's coordinate across the swept axis,
 * the anchor its coordinate along it; an end event links back to its start as partner. cell is
 * the start's place among the open guides.
 */
package app.table;

import app.util.SequenceCell;

public class GuideEvent extends SweepEvent
{
   final GuideLine guide;
   final double key;
   final double anchor;
   final GuideEvent partner;
   SequenceCell cell;

   public GuideEvent(GuideLine guide, double position, double key, double anchor, GuideEvent partner)
   {
      super(position);
      this.guide = guide;
      this.key = key;
      this.anchor = anchor;
      this.partner = partner;
   }
}
