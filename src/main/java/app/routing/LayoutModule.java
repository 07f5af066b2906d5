package app.routing;

import java.util.HashMap;
import java.util.List;

import a.a.bA;
import a.h.dh;
import app.graph.DataLookup;
import app.table.LayoutGraph;
import app.table.View;

/**
 * A graph module that runs layouters: start runs setupLayout, run and reset on the graph.
 */
public abstract class LayoutModule extends GraphModule
{
   private dh options;
   private final HashMap backups = new HashMap();

   protected LayoutModule(String name)
   {
      super(name);
   }

   /** The options, built by createOptions on first use. */
   public dh getOptions()
   {
      if (options == null)
      {
         options = createOptions();
      }
      return options;
   }

   /** Builds the module's options; none by default. */
   protected dh createOptions()
   {
      return null;
   }

   public void start(LayoutGraph graph)
   {
      init(graph);
      setupLayout();
      run();
      reset();
   }

   protected void setupLayout()
   {
   }

   protected abstract void run();

   protected void reset()
   {
   }

   /** A view showing the graph, or null. */
   public View getView()
   {
      List views = getGraph().getViews();
      return views.isEmpty() ? null : (View) views.get(0);
   }

   /** Marks the module as one that routes edges only; nothing here runs such modules differently. */
   protected void setRouterModule(boolean routerModule)
   {
   }

   /** Runs the layouter on the graph and updates the graph's views. */
   protected void launchLayouter(bA layouter)
   {
      layouter.a(getGraph());
      getGraph().updateViews();
   }

   /** Remembers the provider under the key, or that there is none. */
   protected void backupDataProvider(LayoutGraph graph, Object key)
   {
      backups.put(key, graph.getDataProvider(key));
   }

   /** Puts back the provider remembered for the key, or removes the key's provider when there was none. */
   protected void restoreDataProvider(LayoutGraph graph, Object key)
   {
      DataLookup old = (DataLookup) backups.remove(key);
      if (old == null)
      {
         graph.removeDataProvider(key);
      }
      else
      {
         graph.addDataProvider(key, old);
      }
   }
}
