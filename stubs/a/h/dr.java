// Stand-in for the option library's attribute keys of an option item.
package a.h;

public final class dr
{
   /** Lower bound of a number option; the dialog keeps entered values at or above it. */
   public static final Object x = "a.h.dr.x";

   private dr()
   {
   }
}
