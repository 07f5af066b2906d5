/*
 * A part of the diagram that a CursorTool hands pointer events to; callers implement it.
 */
package app.table;

import java.awt.Cursor;

public interface ToolListener
{
   /** Binds the listener to the view, tool and node realizer of the gesture; nulls detach it. */
   void attach(View view, CursorTool tool, TextLayout context);

   boolean contains(double x, double y);

   boolean accepts(PointerEvent event);

   void setCallback(ListenerCallback callback);

   void activate();

   boolean isActive();

   void handle(PointerEvent event);

   void cancel();

   /** The cursor to show while the pointer is over the listener, or null. */
   Cursor getCursor(PointerEvent event);
}
