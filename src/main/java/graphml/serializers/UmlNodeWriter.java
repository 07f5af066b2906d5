package graphml.serializers;

/**
 * Reads a UmlNode element (UML node) onto a TextLayout: box, labels and ports; writes no realizer.
 */
public class UmlNodeWriter extends NodeWriterBase
{
   public String getElementName()
   {
      return "UmlNode";
   }
}
