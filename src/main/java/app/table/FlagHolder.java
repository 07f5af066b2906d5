package app.table;

/**
 * Holds a guard flag; it stays false.
 */
final class FlagHolder
{
   static boolean active;
}
