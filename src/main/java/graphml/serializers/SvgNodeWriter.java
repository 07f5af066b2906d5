package graphml.serializers;

/**
 * Reads a SvgNode element (SVG node) onto a TextLayout: box, labels and ports; writes no realizer.
 */
public class SvgNodeWriter extends NodeWriterBase
{
   public String getElementName()
   {
      return "SvgNode";
   }
}
