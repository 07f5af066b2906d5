package app.table;

/**
 * Optional strategy collaborator: the policy paths follow.
 */
public interface PathPolicy
{
}
