package graphml.serializers;

/**
 * Reads a GenericNode element (generic node) onto a TextLayout: box, labels and ports; writes no realizer.
 */
public class GenericNodeWriter extends NodeWriterBase
{
   public String getElementName()
   {
      return "GenericNode";
   }
}
