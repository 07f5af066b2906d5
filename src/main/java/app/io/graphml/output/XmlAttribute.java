package app.io.graphml.output;

/**
 * One attribute of a key element: its name and value (its callers give no namespace, so none is
 * kept).
 */
public class XmlAttribute
{
   private final String name;
   private final String value;

   public XmlAttribute(String name, String namespace, String value)
   {
      this.name = name;
      this.value = value;
   }

   public String getName()
   {
      return name;
   }

   public String getValue()
   {
      return value;
   }
}
