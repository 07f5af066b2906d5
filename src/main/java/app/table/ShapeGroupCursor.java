package app.table;

/**
 * A cursor over the bends of a shape group.
 */
public class ShapeGroupCursor extends BendCursor
{
   public ShapeGroupCursor(ShapeGroup group)
   {
      super(group);
   }
}
