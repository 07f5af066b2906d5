package app.table;

/**
 * Required strategy collaborator: calculates the paths.
 */
public interface PathCalculator
{
}
