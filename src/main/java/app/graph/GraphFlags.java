package app.graph;

/**
 * Guard flag; stays 0.
 */
public class GraphFlags
{
   public static int level;
}
