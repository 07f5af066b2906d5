/*
 * Starts gestures: beginGesture returns the gesture that takes over at a point, or null when none
 * starts there.
 */
package app.table;

public interface GestureHandler
   extends Gesture
{
   Gesture beginGesture(
         TextLayout context,
         View owner,
         double x,
         double y,
         HitInfo hit);
}
