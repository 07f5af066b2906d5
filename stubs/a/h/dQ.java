// Stand-in for the option library's option item: a named, typed value with attributes.
package a.h;

import java.util.HashMap;

public class dQ
{
   String name;
   Object value;
   String[] choices;
   int min;
   int max;
   aA group;
   HashMap attributes = new HashMap();

   dQ(String name, Object value)
   {
      this.name = name;
      this.value = value;
   }

   public void a(Object key, Object value)
   {
      attributes.put(key, value);
   }
}
