package app.table;

/**
 * Required strategy collaborator: handles the bends of a path.
 */
public interface BendHandler
{
}
