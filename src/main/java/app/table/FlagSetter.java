/*
 * A Toggle that sets the layout flag to one fixed value on enable and another on disable. The
 * two-argument constructor uses false as the enable value, so FlagSetter(layout, true) writes
 * false on enable and true on disable.
 */
package app.table;

final class FlagSetter
   implements Toggle
{
   private final TextLayout layout;
   private final boolean onValue;
   private final boolean offValue;

   FlagSetter(TextLayout layout, boolean offValue)
   {
      this(layout, false, offValue);
   }
   
   FlagSetter(
         TextLayout layout,
         boolean onValue, 
         boolean offValue)
   {
      this.layout = layout;
      this.onValue = onValue;
      this.offValue = offValue;
   }

   public void enable()
   {
      this.layout.setFlag(onValue);
   }

   public void disable()
   {
      this.layout.setFlag(offValue);
   }

}
