package app.io.graphml.input;

/**
 * One request to read an XML node: the node, the read context, the object to read into (null
 * when the handler creates one) and the result a handler sets, which may be null.
 */
public class DeserializationEvent
{
   private final ReadContext context;
   private final org.w3c.dom.Node xmlNode;
   private final Object target;
   private Object result;
   private boolean handled;

   DeserializationEvent(ReadContext context, org.w3c.dom.Node xmlNode, Object target)
   {
      this.context = context;
      this.xmlNode = xmlNode;
      this.target = target;
   }

   public ReadContext getContext()
   {
      return context;
   }

   public org.w3c.dom.Node getXmlNode()
   {
      return xmlNode;
   }

   public Object getTarget()
   {
      return target;
   }

   /** Marks the node as read, with the object it gave. */
   public void setResult(Object result)
   {
      this.result = result;
      this.handled = true;
   }

   public Object getResult()
   {
      return result;
   }

   public boolean isHandled()
   {
      return handled;
   }
}
