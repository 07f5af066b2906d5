package app.table;

/**
 * A mode bound to a view.
 */
public class ViewMode
{
   private View view;

   public View getView()
   {
      return view;
   }

   public void setView(View view)
   {
      this.view = view;
   }
}
