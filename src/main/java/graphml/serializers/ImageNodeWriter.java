package graphml.serializers;

/**
 * Reads an ImageNode element (image node) onto a TextLayout: box, labels and ports; writes no realizer.
 */
public class ImageNodeWriter extends NodeWriterBase
{
   public String getElementName()
   {
      return "ImageNode";
   }
}
