package app.io.graphml;

import java.util.HashMap;

import app.graph.Graph;

/**
 * What a GraphMLReader or GraphMLWriter is set up with: its graph, and the lookups (by type) and
 * properties (by name) that its handlers find through their context.
 */
public class GraphMLSettings
{
   private final Graph graph;
   private final HashMap lookups = new HashMap();
   private final HashMap properties = new HashMap();

   protected GraphMLSettings(Graph graph)
   {
      this.graph = graph;
   }

   public Graph getGraph()
   {
      return graph;
   }

   public void setLookup(Class type, Object lookup)
   {
      lookups.put(type, lookup);
   }

   public Object getLookup(Class type)
   {
      return lookups.get(type);
   }

   public void setProperty(String name, Object value)
   {
      properties.put(name, value);
   }

   public Object getProperty(String name)
   {
      return properties.get(name);
   }
}
