package app.table;

/**
 * Optional strategy collaborator: finds the ends of a route.
 */
public interface TerminalFinder
{
}
