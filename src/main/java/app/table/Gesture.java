/*
 * A started gesture: it takes the pointer events of one interaction until it is cancelled.
 */
package app.table;

public interface Gesture
{
   void handlePress(PointerEvent event);

   boolean dispatchEvent(PointerEvent event);

   void cancel();
}
