package app.table;

/**
 * One named strategy: the collaborators that StrategyRegistry.register copies from a map.
 */
final class StrategyEntry
{
   final String name;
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

   StrategyEntry(String name)
   {
      this.name = name;
   }
}
