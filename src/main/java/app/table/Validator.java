package app.table;

/**
 * Optional strategy collaborator: validates routes.
 */
public interface Validator
{
}
