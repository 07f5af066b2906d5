package app.table;

/**
 * Optional strategy collaborator: filters the shapes a route considers.
 */
public interface ShapeFilter
{
}
