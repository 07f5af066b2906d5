package app.table;

/**
 * Something a strategy is attached to. It starts with the registry's default entry; the one
 * registry is shared by all hosts.
 */
public class PluginHost
{
   private static final StrategyRegistry registry = new StrategyRegistry(null);

   private StrategyEntry strategy;

   public PluginHost()
   {
      strategy = registry.getDefaultStrategy();
   }

   public static StrategyRegistry getRegistry()
   {
      return registry;
   }

   static StrategyEntry getStrategy(PluginHost host)
   {
      return host.strategy;
   }

   static void setStrategy(PluginHost host, StrategyEntry strategy)
   {
      host.strategy = strategy;
   }

   /** Called after a strategy is attached; subclasses bring their state up to date. */
   public void refresh()
   {
   }
}
