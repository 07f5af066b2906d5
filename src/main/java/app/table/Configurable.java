/*
 * Marks a renderer that configures a Swing component from a label model.
 */
package app.table;

public interface Configurable
{
}
