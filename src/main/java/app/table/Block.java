package app.table;

/**
 * An edge label, placed along its edge by a model and a model parameter.
 */
public class Block extends LabelModel
{
   private EdgeView owner;

   public Block()
   {
   }

   public Block(String text)
   {
      super(text);
   }

   public EdgeView getOwner()
   {
      return owner;
   }

   void setOwner(EdgeView owner)
   {
      this.owner = owner;
   }
}
