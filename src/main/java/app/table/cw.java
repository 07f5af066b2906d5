package app.table;

/**
 * Holds a view.
 */
public class cw
{
   private final View view;

   public cw(View view)
   {
      this.view = view;
   }

   public View b()
   {
      return view;
   }
}
