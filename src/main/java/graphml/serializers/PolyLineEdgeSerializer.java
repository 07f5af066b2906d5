/*
 * Adds the smoothed-bends flag of a PolyLineEdgeRealizer to the base edge realizer serialization.
 * The base class handles the common edge data, and a BendStyle child element carries the flag in
 * both directions.
 */
package graphml.serializers;

import app.io.graphml.input.GraphMLParseException;
import app.io.graphml.input.ReadContext;
import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.WriteContext;
import app.io.graphml.output.XmlWriter;
import app.table.EdgeRealizer;
import app.table.PolyLineEdgeRealizer;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <code>PolyLineEdgeSerializer</code> is an extension of
 * {@link EdgeRealizerSerializerBase} in order to add support for the
 * {@link PolyLineEdgeRealizer#isSmoothedBends() isSmoothedBends()}
 * property to the <code>PolyLineEdge</code> XML data element.
 */
public class PolyLineEdgeSerializer extends EdgeRealizerSerializerBase {

    /**
     * The name of the <code>PolyLineEdge</code> graph element.
     */
    public String getElementName() {
        return "PolyLineEdge";
    }

    /**
     * The GraphML namespace URI.
     */
    public String getNamespaceUri() {
        return "http://www.yworks.com/xml/graphml";
    }

    /**
     * The {@link PolyLineEdgeRealizer} class.
     */
    public Class getTargetClass() {
        return PolyLineEdgeRealizer.class;
    }

    /**
     * Populates the {@link PolyLineEdgeRealizer edge}'s
     * properties with data from custom XML sub nodes.
     * 
     * In particular, this looks for an XML sub node of type
     * <code>BendStyle</code> and reads its <code>smoothed</code>
     * property.
     */
    public void readFromXml(final EdgeRealizer realizer, final Node node, final ReadContext ctx) throws GraphMLParseException {
        // The base class reads the shared edge data first, so the BendStyle handling below only
        // adjusts the smoothed flag afterwards.
        super.readFromXml(realizer, node, ctx);

        // The cast throws ClassCastException for any realizer that is not a PolyLineEdgeRealizer.
        final PolyLineEdgeRealizer polyLineEdge = (PolyLineEdgeRealizer) realizer;

        NodeList nl = node.getChildNodes();
        if (nl != null) {
            for (int i = 0; i < nl.getLength(); i++) {
                final Node n = nl.item(i);
                // Only element children named BendStyle count, and a null local name simply fails
                // the equals test. Several BendStyle children are applied in document order, so
                // the last one with a smoothed attribute decides.
                if (n.getNodeType() == Node.ELEMENT_NODE
                        && "BendStyle".equals(n.getLocalName())) {
                    // handle the 'smoothed' property
                    Node smoothedNode = n.getAttributes().getNamedItem("smoothed");
                    if (smoothedNode != null) {
                        // Boolean.valueOf gives true only for "true" in any letter case, so "yes"
                        // or "1" gives false. Without the attribute, the realizer keeps its
                        // current setting.
                        final boolean smoothed = Boolean.valueOf(
                                smoothedNode.getNodeValue()).booleanValue();
                        polyLineEdge.setSmoothedBends(smoothed);
                    }
                }
            }
        }
    }

    /**
     * Serializes the {@link PolyLineEdgeRealizer edge} and creates
     * a custom <code>BendStyle</code> XML node to hold additional properties.
     * When {@link #readFromXml(EdgeRealizer, org.w3c.dom.Node, ReadContext)
     * reading} the XML data, an edge will be assigned properties from these
     * custom XML nodes.
     * The <code>smoothed</code> attribute reflects the 
     * {@link PolyLineEdgeRealizer#isSmoothedBends() smoothed} property
     * of an edge.
     */
    public void writeToXml(final EdgeRealizer realizer, final XmlWriter writer, final WriteContext ctx) throws GraphMLWriteException {
        // BendStyle is written after everything the base class writes, so readFromXml finds it
        // among the edge element's children.
        super.writeToXml(realizer, writer, ctx);

        final PolyLineEdgeRealizer polyLineEdge = (PolyLineEdgeRealizer) realizer;

        // writes the BendStyle element with its 'smoothed' attribute
        writer.writeStartElement("BendStyle", "http://www.yworks.com/xml/graphml")
                .writeAttribute("smoothed", polyLineEdge.isSmoothedBends())
                .writeEndElement();
    }
}
