package app.table;

/**
 * A view's render settings: the order (a StyleState) the view paints its document in.
 */
final class RenderSettings
{
   private final View view;
   private final StyleState order;

   RenderSettings(View view)
   {
      this.view = view;
      this.order = new StyleState(this);
   }

   View getView()
   {
      return view;
   }

   StyleState getOrder()
   {
      return order;
   }
}
