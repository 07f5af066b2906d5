package app.table;

/**
 * An item placed on a node realizer by a constraint.
 */
public interface LayoutItem
{
   boolean isSelected();

   app.core.Constraint getConstraint();

   Object getKey();
}
