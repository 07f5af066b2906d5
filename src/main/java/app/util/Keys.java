/*
 * Composite keys of an owner and a flag, equal when both parts are equal.
 */
package app.util;

import java.util.Arrays;

public class Keys
{
   public static Object of(Object owner, Boolean flag)
   {
      return Arrays.asList(new Object[]{owner, flag});
   }
}
