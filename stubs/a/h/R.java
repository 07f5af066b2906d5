// Stand-in for the option library's interrelations: an option is enabled only while another has a value.
package a.h;

public class R
{
   private dh options;

   public R(dh options)
   {
      this.options = options;
   }

   /** Enables target (an item or option name) only while source (likewise) holds value. */
   public void a(Object source, Object value, Object target)
   {
      options.relations.add(new Object[]{item(source), value, item(target)});
   }

   private dQ item(Object o)
   {
      return o instanceof dQ ? (dQ) o : options.item((String) o);
   }
}
