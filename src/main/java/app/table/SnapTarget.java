/*
 * Something a snap result lines the dragged items up with: a guide line or an axis line.
 */
package app.table;

public interface SnapTarget
{
}
