package app.io;

/**
 * A reversible codec for XML element names: letters, digits, '-' and '.' stay, every other
 * character (and '_' itself, and a leading digit, '-' or '.') becomes _xHHHH_.
 */
public class NameCodec
{
   public static String encode(String name)
   {
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < name.length(); i++)
      {
         char c = name.charAt(i);
         boolean keep = Character.isLetter(c) || (i > 0 && (Character.isDigit(c) || c == '-' || c == '.'));
         if (keep)
         {
            sb.append(c);
         }
         else
         {
            String hex = Integer.toHexString(c).toUpperCase();
            sb.append("_x").append("0000".substring(hex.length())).append(hex).append('_');
         }
      }
      return sb.toString();
   }

   public static String decode(String name)
   {
      StringBuffer sb = new StringBuffer();
      int i = 0;
      while (i < name.length())
      {
         if (name.startsWith("_x", i) && i + 6 < name.length() && name.charAt(i + 6) == '_')
         {
            try
            {
               sb.append((char)Integer.parseInt(name.substring(i + 2, i + 6), 16));
               i += 7;
               continue;
            }
            catch (NumberFormatException e)
            {
               // not an escape: kept as it is
            }
         }
         sb.append(name.charAt(i));
         i++;
      }
      return sb.toString();
   }
}
