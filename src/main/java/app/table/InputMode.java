package app.table;

/**
 * A view mode that takes user input while it is enabled.
 */
public class InputMode extends ViewMode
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

   /** Ends the current gesture. */
   public void cancel()
   {
   }
}
