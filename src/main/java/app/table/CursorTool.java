/*
 * An input mode that forwards pointer events to registered ToolListeners. beginGesture stores the
 * view and layout and accepts the gesture only when a listener contains the start point.
 * handlePress then makes the first listener that accepts an event the active one and routes later
 * presses to it until cancel. Each listener is attached to the current owner and context before it
 * is tested, and cancel detaches all listeners, resets the cursor and clears the stored state.
 */
package app.table;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class CursorTool
   extends InputMode
   implements GestureHandler
{
   private final Collection listeners;
   /**
    * This unmodifiable view wraps the same list, so it shows later additions and removals.
    */
   private final Collection readonlyListeners;
   private final ListenerCallback callback;
   private ToolListener activeListener;
   private TextLayout context;
   private View owner;

   public CursorTool()
   {
      this.listeners = new ArrayList();
      this.readonlyListeners =
         Collections.unmodifiableCollection(
            listeners);
      // One callback instance is shared by every listener that becomes active.
      this.callback = new ListenerCallback(this, null);
   }

   public void addListener(ToolListener listener)
   {
      // Null is ignored, but duplicates are kept, so a listener added twice is tested twice.
      if (listener != null)
      {
         listeners.add(listener);
      }
   }

   public void removeListener(ToolListener listener)
   {
      if (listener != null)
      {
         listeners.remove(listener);
      }
   }

   public Collection getListeners()
   {
      return this.readonlyListeners;
   }

   public Gesture beginGesture(
         TextLayout context,
         View owner,
         double x,
         double y,
         HitInfo hit)
   {
      // When the tool is disabled or no listener contains the point, owner and context are cleared
      // and null is returned, so no gesture starts.
      if (isEnabled())
      {
         this.owner = owner;
         this.context = context;
         
         ToolListener listener =
            findActiveListener(x, y);
         
         if (listener != null)
         {
            return this;
         }
         else
         {
            this.owner = null;
            this.context = null;
            return null;
         }
      }
      else
      {
         this.owner = null;
         this.context = null;
         return null;
      }
   }

   public boolean dispatchEvent(PointerEvent event)
   {
      double x = event.getX();
      double y = event.getY();

      // Listeners are tested in registration order, and the loop stops at the first one that
      // contains the point and accepts the event. Listeners after that one are not attached.
      for (Iterator i =
               listeners.iterator();
            i.hasNext();)
      {
         ToolListener listener
            = (ToolListener)i.next();

         listener.attach(owner, this, context);

         if (listener.contains(x, y)
               && listener.accepts(event))
         {
            return true;
         }
      }

      return false;
   }

   public void cancel()
   {
      if (activeListener != null)
      {
         // The active listener is cancelled only if it still reports itself active.
         if (activeListener.isActive())
         {
            this.activeListener.cancel();
         }

         activeListener = null;
      }

      if (owner != null)
      {
         // The cursor is reset before the owner reference is dropped.
         owner.setCursor(
            Cursor.getDefaultCursor());
         owner = null;
      }

      context = null;
      
      for (Iterator i =
               listeners.iterator(); i.hasNext();)
      {
         ToolListener listener
            = (ToolListener)i.next();
         listener.attach(null, null, null);
      }

      super.cancel();
   }

   public void handlePress(
         PointerEvent event)
   {
      if (activeListener == null)
      {
         double x = event.getX();
         double y = event.getY();

         Cursor cursor = null;

         boolean matched = false;

         for (Iterator i =
                  listeners.iterator();
               i.hasNext();)
         {
            ToolListener listener
               = (ToolListener)i.next();

            listener.attach(owner, this, context);

            // accepts is checked before contains, so a listener that accepts the event becomes
            // active even when the point lies outside it.
            if (listener.accepts(event))
            {
               activeListener = listener;
               activeListener.setCallback(callback);
               activeListener.activate();
               activeListener.handle(event);  
               break;
            }
            else if (listener.contains(x, y))
            {
               matched = true;

               // The first non-null cursor wins. For example, if listener A contains the point but
               // returns null and listener B returns a cursor X, then X is shown.
               if (cursor == null)
               {
                  cursor = listener.getCursor(event);
               }
            }
         }

         if (activeListener != null)
         {
            return;
         }

         // When the pointer is over some listener that did not accept the event, only the cursor
         // changes and the gesture stays open.
         if (matched
               && owner != null)
         {
            if (cursor != null)
            {
               owner.setCursor(cursor);
               return;
            }
            else
            {
               owner.setCursor(
                  Cursor.getDefaultCursor());
               return;
            }
         }

         // When no listener accepted or contained the point, the whole tool is cancelled.
         cancel();

         return;
      }

      // Once a listener is active, every press goes straight to it without any further contains or
      // accepts checks.
      activeListener.handle(event);

      return;
   }
   
   /**
    * Returns the first listener, in registration order, that contains the point, attaching each
    * one before its test.
    */
   private ToolListener findActiveListener(
         double x,
         double y)
   {
      if (!listeners.isEmpty())
      {
         for (Iterator i =
                  listeners.iterator();
               i.hasNext();)
         {
            ToolListener listener
               = (ToolListener)i.next();
            
            listener.attach(owner, this, context);
            
            if (listener.contains(x, y))
            {
               return listener;
            }
         }
      }      
      
      return null;
   }

   /**
    * Package-level access for setting the active listener; it returns the listener it was given.
    */
   static ToolListener setActiveListener(CursorTool tool, ToolListener listener)
   {
      tool.activeListener = listener;
      return listener;
   }

}
