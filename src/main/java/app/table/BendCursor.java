package app.table;

import java.util.List;

/**
 * A forward cursor over an edge's bends, from source to target.
 */
public class BendCursor extends CurveCursor
{
   public BendCursor(List bends)
   {
      super(bends);
   }

   public Bend bend()
   {
      return (Bend)current();
   }
}
