package app.table;

/**
 * The key provider under the name the table code uses.
 */
public class BitSignature extends KeyProvider
{
   private BitSignature()
   {
      super(0);
   }
}
