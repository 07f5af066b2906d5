package app.table;

/**
 * Switches something on or off.
 */
interface Toggle
{
   void enable();

   void disable();
}
