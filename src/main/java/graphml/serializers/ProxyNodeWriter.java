package graphml.serializers;

/**
 * Reads a ProxyNode element (proxy node) onto a TextLayout: box, labels and ports; writes no realizer.
 */
public class ProxyNodeWriter extends NodeWriterBase
{
   public String getElementName()
   {
      return "ProxyNode";
   }
}
