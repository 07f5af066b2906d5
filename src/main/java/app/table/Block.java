package app.table;

/**
 * An edge label, placed along its edge by a model and a model parameter.
 */
public class Block extends LabelModel
{
   public Block()
   {
   }

   public Block(String text)
   {
      super(text);
   }
}
