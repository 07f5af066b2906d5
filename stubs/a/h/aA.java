// Stand-in for the option library's option group (a titled set of option items).
package a.h;

import java.util.HashMap;

public class aA
{
   private HashMap attributes = new HashMap();

   public void a(String key, String value)
   {
      attributes.put(key, value);
   }

   public dQ a(dQ item)
   {
      item.group = this;
      return item;
   }

   String title()
   {
      return (String) attributes.get("OptionGroup.title");
   }
}
