package app.table;

/**
 * Optional strategy collaborator: the costs of route steps.
 */
public interface CostModel
{
}
