/*
 * An OrderStrategy that delegates both iteration directions to a current strategy. While inactive
 * that strategy is a DefaultOrder built from snap, smooth and clip; while active it is a
 * FilterOrder over the outer settings. setActive replaces the strategy only when the flag actually
 * changes, and the other setters push their value into whichever strategy is current. When locked,
 * each iteration call wraps the strategy in a new LockedOrder that carries the clip flag.
 */
package app.table;

import java.util.Iterator;

final class StyleState
   implements OrderStrategy
{
   boolean smooth;
   boolean active;
   boolean snap;
   boolean clip;
   boolean locked;

   private OrderStrategy strategy;

   private final RenderSettings outer;

   StyleState(
         RenderSettings outer)
   {
      this.outer = outer;
      // snap starts true while smooth and clip keep their default false, so the first DefaultOrder
      // gets only snap enabled.
      this.snap = true;
      DefaultOrder snapper =
         new DefaultOrder();
      snapper.setSmooth(smooth);
      snapper.setSnap(this.snap);
      snapper.setClip(clip);
      strategy = snapper;
   }

   public Iterator iterateBackward(
         Document doc,
         int flags)
   {
      // The LockedOrder is created per call and is not stored, so unlocking takes effect on the
      // next call.
      return (isLocked() ? new LockedOrder(strategy, isClip()) : strategy).iterateBackward(doc, flags);
   }

   public Iterator iterateForward(
         Document doc,
         int flags)
   {
      return (isLocked() ? new LockedOrder(strategy, isClip()) : strategy).iterateForward(doc, flags);
   }

   boolean isActive()
   {
      return active;
   }

   void setActive(boolean val)
   {
      if (active != val)
      {
         active = val;

         if (active)
         {
            FilterOrder filter
               = new FilterOrder(
                     outer, null);
            // FilterOrder receives only smooth. snap and clip stay in their fields and are applied
            // again when the state switches back to a DefaultOrder.
            filter.smooth = smooth;
            strategy = filter;
         }
         else
         {
            DefaultOrder snapper
               = new DefaultOrder();
            snapper.setSmooth(smooth);
            snapper.setSnap(this.snap);
            snapper.setClip(clip);
            strategy = snapper;
         }
      }
   }

   boolean isSnap()
   {
      return snap;
   }

   void setSnap(boolean snap)
   {
      this.snap = snap;

      // The cast relies on the invariant that strategy is a DefaultOrder exactly while active is
      // false.
      if (!active)
      {
         ((DefaultOrder)strategy).setSnap(this.snap);
      }
   }
   
   boolean isClip()
   {
      return clip;
   }

   void setClip(boolean clip)
   {
      this.clip = clip;

      if (!active)
      {
         ((DefaultOrder)strategy).setClip(this.clip);
      }
   }   
   
   boolean isSmooth()
   {
      return this.smooth;
   }

   void setSmooth(
         boolean smooth)
   {
      this.smooth = smooth;
      
      if (!active)   
      {
         ((DefaultOrder)strategy).setSmooth(smooth);
      }
      else   
      {
         FilterOrder filter =
            (FilterOrder)strategy;
         filter.smooth = smooth;         
      }      
   }

   public boolean isLocked()
   {
      return this.locked;
   }

   public void setLocked(boolean locked)
   {
      this.locked = locked;
   }

}
