package graphml.serializers;

import app.io.graphml.output.SerializationHandler;

/**
 * One object of the Resources element, its id and the handler that writes it (null: the
 * resource serializer's own).
 */
public class ResourceEntry
{
   private final String id;
   private final Object object;
   private final SerializationHandler handler;

   public ResourceEntry(String id, Object object, SerializationHandler handler)
   {
      this.id = id;
      this.object = object;
      this.handler = handler;
   }

   public String getId()
   {
      return id;
   }

   public Object getObject()
   {
      return object;
   }

   public SerializationHandler getHandler()
   {
      return handler;
   }
}
