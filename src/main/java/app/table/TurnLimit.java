package app.table;

/**
 * Optional strategy collaborator: limits the turns of a path.
 */
public interface TurnLimit
{
}
