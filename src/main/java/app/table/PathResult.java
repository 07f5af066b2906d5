package app.table;

/**
 * Optional strategy collaborator: holds a path result.
 */
public interface PathResult
{
}
