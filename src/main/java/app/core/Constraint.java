package app.core;

/**
 * The placement rule of a layout item; its runtime type classifies the item.
 */
public interface Constraint
{
}
