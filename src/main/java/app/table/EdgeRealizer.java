package app.table;

/**
 * An edge realizer: the edge view that a diagram gives each edge.
 */
public abstract class EdgeRealizer extends EdgeView
{
}
