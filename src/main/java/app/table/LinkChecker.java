package app.table;

/**
 * Optional strategy collaborator: checks links between route parts.
 */
public interface LinkChecker
{
}
