package app.table;

/**
 * One named strategy: the collaborators that StrategyRegistry.register copies from a map.
 */
final class StrategyEntry
{
   ObstacleMap obstacleMap;
   TerminalFinder terminalFinder;
   CostModel costModel;
   LinkChecker linkChecker;
   ShapeFilter shapeFilter;
   PathCalculator pathCalculator;
   RouteListener routeListener;
   Validator validator;
   Connector connector;
   NodeStore nodeStore;
   BendHandler bendHandler;
   SearchState searchState;
   PathPolicy pathPolicy;
   AttachListener attachListener;
   TurnLimit turnLimit;
   PathResult pathResult;

   /** The registry keeps the name as the entry's key. */
   StrategyEntry(String name)
   {
   }
}
