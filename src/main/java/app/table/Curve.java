package app.table;

/**
 * A control point of an edge path, as seen by the edge's curve cursor.
 */
public interface Curve
{
   boolean isSelected();
}
