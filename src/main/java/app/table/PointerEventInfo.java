/*
 * A Swing mouse event together with its point in world coordinates.
 */
package app.table;

import java.awt.event.MouseEvent;

/**
 * Pairs a Swing mouse event with a caller-supplied world point: getX and getY return the stored
 * point, while type, source, time, modifiers, clicks and button are read from the wrapped event on
 * each call.
 */
public class PointerEventInfo
   implements PointerEvent
{
   private final MouseEvent event;
   private final double x;
   private final double y;

   /**
    * x and y are kept as given; nothing here derives them from the event's own component
    * coordinates.
    */
   public PointerEventInfo(MouseEvent event, double x, double y)
   {
      this.event = event;
      this.x = x;
      this.y = y;
   }

   public double getX()
   {
      return x;
   }

   public double getY()
   {
      return y;
   }

   public int getType()
   {
      return event.getID();
   }

   public Object getSource()
   {
      return event.getSource();
   }

   public long getWhen()
   {
      return event.getWhen();
   }

   /**
    * Returns the extended modifier mask from getModifiersEx, not the older getModifiers bits.
    */
   public int getModifiers()
   {
      return event.getModifiersEx();
   }

   public int getClickCount()
   {
      return event.getClickCount();
   }

   public boolean isPopupTrigger()
   {
      return event.isPopupTrigger();
   }

   public int getButton()
   {
      return event.getButton();
   }
}
