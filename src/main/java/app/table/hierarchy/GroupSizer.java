/*
 * Switches the automatic sizing of a group node on or off.
 */
package app.table.hierarchy;

public class GroupSizer
{
   private boolean enabled = true;

   public boolean isEnabled()
   {
      return enabled;
   }

   public void setEnabled(boolean enabled)
   {
      this.enabled = enabled;
   }
}
