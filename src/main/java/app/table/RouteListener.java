package app.table;

/**
 * Optional strategy collaborator: told about routes.
 */
public interface RouteListener
{
}
