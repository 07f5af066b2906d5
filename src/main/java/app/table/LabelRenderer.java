/*
 * Marks a renderer of labels.
 */
package app.table;

public interface LabelRenderer
{
}
