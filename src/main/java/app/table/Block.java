package app.table;

/**
 * An edge label, placed along its edge by a model and a model parameter.
 */
public class Block extends LabelModel
{
   private EdgeView owner;
   private app.core.Constraint model;
   private Object parameter;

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

   public app.core.Constraint getModel()
   {
      return model;
   }

   public Object getParameter()
   {
      return parameter;
   }

   public void setModel(app.core.Constraint model, Object parameter)
   {
      this.model = model;
      this.parameter = parameter;
   }
}
