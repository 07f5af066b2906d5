package graphml.serializers;

/**
 * What node (Writer) and edge (Reader) realizer serializers share: the element they write and read.
 */
public interface RealizerElement
{
   String getElementName();

   String getNamespaceUri();

   /**
    * The realizer class written as this element, or null: then the element is read onto the
    * default realizer (TextLayout, PolyLineEdgeRealizer) and nothing is written as it.
    */
   Class getTargetClass();
}
