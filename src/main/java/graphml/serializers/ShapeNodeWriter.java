package graphml.serializers;

/**
 * Writes and reads a plain TextLayout as a ShapeNode element.
 */
public class ShapeNodeWriter extends NodeWriterBase
{
   public String getElementName()
   {
      return "ShapeNode";
   }

   public Class getTargetClass()
   {
      return app.table.TextLayout.class;
   }
}
