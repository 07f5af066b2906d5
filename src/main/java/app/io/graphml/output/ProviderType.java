package app.io.graphml.output;

/**
 * The items a GraphML key is for; its text is the key's "for" attribute.
 */
public enum ProviderType
{
   GRAPHML, NODE, EDGE, ALL;

   public String toString()
   {
      return name().toLowerCase();
   }
}
