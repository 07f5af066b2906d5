/*
 * A pointer event at a point in world coordinates; getType is the MouseEvent id.
 */
package app.table;

public interface PointerEvent
   extends HitInfo
{
   int getType();
}
