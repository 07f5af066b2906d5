package app.table;

/**
 * Optional strategy collaborator: stores the nodes a route uses.
 */
public interface NodeStore
{
}
