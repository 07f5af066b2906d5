package graphml.serializers;

/**
 * One object of the Resources element and its id.
 */
public class ResourceEntry
{
   private final String id;
   private final Object object;

   public ResourceEntry(String id, Object object)
   {
      this.id = id;
      this.object = object;
   }

   public String getId()
   {
      return id;
   }

   public Object getObject()
   {
      return object;
   }
}
