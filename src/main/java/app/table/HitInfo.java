/*
 * The point in world coordinates that the pointer hit.
 */
package app.table;

public interface HitInfo
{
   double getX();

   double getY();
}
