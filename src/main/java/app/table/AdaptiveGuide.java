/*
 * A guide that fits itself to the bounds of the node it snaps and gives the target to record.
 */
package app.table;

import java.awt.geom.Rectangle2D;

public interface AdaptiveGuide
{
   SnapTarget adaptTo(Rectangle2D bounds);
}
