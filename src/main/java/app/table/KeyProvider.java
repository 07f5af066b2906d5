package app.table;

/**
 * Derives a long key from two seeds and a mixer value.
 */
public class KeyProvider
{
   private final long seed;

   KeyProvider(long seed)
   {
      this.seed = seed;
   }

   public static KeyProvider create(long a, long b, Object tag)
   {
      return new KeyProvider(a * 31 + b);
   }

   public long mixWith(long value)
   {
      return seed ^ value;
   }
}
