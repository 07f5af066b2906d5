package app.table;

/**
 * Supplies a current value.
 */
interface ValueSource
{
   double getValue();
}
