/*
 * Tests StrategyRegistry, which registers named maps of strategy objects keyed by interface class,
 * looks them up, attaches a PluginHost, and rejects incomplete maps or unknown names. A map starts
 * from createDefaults, and register refuses it when PathCalculator or BendHandler is missing.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;

public class StrategyRegistryTest
{
   interface SubHandler extends BendHandler
   {
   }

   static class Handler implements SubHandler
   {
   }

   static class Host extends PluginHost
   {
      final ArrayList calls = new ArrayList();

      public void refresh()
      {
         calls.add("refresh");
      }
   }

   @Test
   public void registerLookupAndAttach()
   {
      StrategyRegistry registry = PluginHost.getRegistry();
      final Host host = new Host();
      // A host that was never attached gets the registry's default strategy.
      assertSame(registry.getDefaultStrategy(), PluginHost.getStrategy(host));

      Map map = registry.createDefaults();
      Handler handler = new Handler();
      map.put(BendHandler.class, handler);
      map.put(AttachListener.class, new AttachListener()
      {
         public void attached(PluginHost h)
         {
            assertSame(host, h);
            host.calls.add("attached");
         }
      });
      registry.register("a", map);
      assertTrue(registry.getNames().contains("a"));
      // Lookup goes by the exact key class, so handler is not found under SubHandler although it
      // implements it, and an unregistered name yields null.
      assertSame(handler, registry.lookup("a", BendHandler.class));
      assertNull(registry.lookup("a", SubHandler.class));
      assertNull(registry.lookup("b", BendHandler.class));

      registry.attach(host, "a");
      // attach calls the AttachListener first and the host's refresh after it; attaching the same
      // name again adds no calls.
      assertEquals("[attached, refresh]", host.calls.toString());
      registry.attach(host, "a");
      assertEquals(2, host.calls.size());

      // Unregistering an unknown name throws nothing; afterwards the shared registry holds no
      // names.
      registry.unregister("b");
      registry.unregister("a");
      assertTrue(registry.getNames().isEmpty());
   }

   @Test
   public void rejectsMissingRequiredMembersAndUnknownNames()
   {
      // A separate registry, so failures here leave the shared one alone.
      StrategyRegistry registry = new StrategyRegistry(null);
      Map map = registry.createDefaults();
      map.remove(PathCalculator.class);
      try
      {
         registry.register("a", map);
         fail();
      }
      catch (IllegalArgumentException e)
      {
         assertEquals("Need PathCalculator instance!", e.getMessage());
      }
      map = registry.createDefaults();
      map.remove(BendHandler.class);
      try
      {
         registry.register("a", map);
         fail();
      }
      catch (IllegalArgumentException e)
      {
         assertEquals("Need BendHandler instance!", e.getMessage());
      }
      // Neither failed register left a name behind.
      assertTrue(registry.getNames().isEmpty());
      try
      {
         registry.attach(new PluginHost(), "a");
         fail();
      }
      catch (IllegalArgumentException e)
      {
         // Attaching to an unknown name throws IllegalArgumentException and registers nothing.
         assertNull(registry.lookup("a", PathCalculator.class));
      }
   }
}
