package app.table;

import app.geom.Size;

/**
 * Size limits of a node realizer: its minimum size.
 */
public class SizeConstraints
{
   private final Size minimumSize;

   public SizeConstraints(Size minimumSize)
   {
      this.minimumSize = minimumSize;
   }

   public Size getMinimumSize()
   {
      return minimumSize;
   }
}
