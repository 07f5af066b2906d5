package app.io.graphml.output;

/**
 * One attribute: its name, namespace (null for none) and value.
 */
public class XmlAttribute
{
   private final String name;
   private final String namespace;
   private final String value;

   public XmlAttribute(String name, String namespace, String value)
   {
      this.name = name;
      this.namespace = namespace;
      this.value = value;
   }

   public String getName()
   {
      return name;
   }

   public String getNamespace()
   {
      return namespace;
   }

   public String getValue()
   {
      return value;
   }
}
