package app.table;

/**
 * Optional strategy collaborator: connects route parts.
 */
public interface Connector
{
}
