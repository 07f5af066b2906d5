package app.table;

/**
 * Optional strategy collaborator: the state of a path search.
 */
public interface SearchState
{
}
