/*
 * Wraps one view, fixed at construction, and hands it back unchanged.
 */
package app.table;

/**
 * Holds a view.
 */
public class ViewHolder
{
   private final View view;

   public ViewHolder(View view)
   {
      this.view = view;
   }

   public View getView()
   {
      return view;
   }
}
