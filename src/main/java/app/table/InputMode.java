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

   /** Ends the current gesture: the view it is bound to no longer hands it events. */
   public void cancel()
   {
      if (getView() != null)
      {
         getView().endGesture(this);
      }
   }
}
