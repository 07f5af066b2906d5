package app.table;

/**
 * Optional strategy collaborator: the obstacles a route avoids.
 */
public interface ObstacleMap
{
}
