/*
 * Turns two GraphML elements into label-model objects during deserialization. A
 * RotatedDiscreteEdgeLabelModel element becomes a RotatedLabelModel configured from its
 * attributes, and a RotatedDiscreteEdgeLabelModelParameter element becomes a RotatedLabelParameter
 * for a named or numeric position. Missing or unparsable attributes fall back to fixed defaults
 * instead of raising an error.
 */
package graphml.serializers;

import app.io.graphml.input.DeserializationEvent;
import app.io.graphml.input.DeserializationHandler;
import app.io.graphml.input.GraphMLParseException;
import app.io.graphml.input.ReadContext;
import app.labels.RotatedLabelModel;
import app.labels.RotatedLabelParameter;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Reads {@link RotatedLabelModel}s and their {@link RotatedLabelParameter}s
 * from the <code>RotatedDiscreteEdgeLabelModel</code> and
 * <code>RotatedDiscreteEdgeLabelModelParameter</code> GraphML elements.
 */
public class RotatedLabelModelHandler implements DeserializationHandler {

    /**
     * Creates a rotated label model or a model parameter from the current
     * element, if it is one of the elements handled here.
     */
    public void handleDeserialization(final DeserializationEvent event) throws GraphMLParseException {
        final Node lmElement = event.getXmlNode();
        // Text, comment and other non-element nodes, and elements outside the expected namespace,
        // return without setting a result.
        if (lmElement.getNodeType() != Node.ELEMENT_NODE
                || !"http://www.yworks.com/xml/graphml".equals(lmElement.getNamespaceURI())) {
            return;
        }

        final String elemName = lmElement.getLocalName();
        // Other element names in the namespace also leave the event's result unset.
        if ("RotatedDiscreteEdgeLabelModel".equals(elemName)) {
            event.setResult(createLabelModel(lmElement, event.getContext()));
        } else if ("RotatedDiscreteEdgeLabelModelParameter".equals(elemName)) {
            event.setResult(createParameter(lmElement, event.getContext()));
        }
    }

    /**
     * Returns a {@link RotatedLabelParameter} for the position given by the
     * <code>position</code> attribute, by default the center position.
     */
    protected Object createParameter(final Node node, final ReadContext context) {
        final Node position = node.getAttributes().getNamedItem("position");
        // 128 is the value parsePosition returns for "center", so a missing attribute means the
        // center position.
        int pos = 128;
        if (position != null) {
            pos = parsePosition(position.getNodeValue());
        }
        return new RotatedLabelParameter(pos);
    }

    /**
     * Parses the position parameter, either by name or as a number.
     * Unparsable values yield the center position (128).
     */
    private static int parsePosition(final String pos) {
        // Names are compared lower-cased, so "Tail" and "TAIL" both give 16, while the numeric
        // fallback below parses the original string.
        final String name = pos.toLowerCase();
        if ("shead".equals(name)) {
            return 1;
        }
        if ("head".equals(name)) {
            return 2;
        }
        if ("thead".equals(name)) {
            return 4;
        }
        if ("stail".equals(name)) {
            return 8;
        }
        if ("tail".equals(name)) {
            return 16;
        }
        if ("ttail".equals(name)) {
            return 32;
        }
        if ("scenter".equals(name)) {
            return 64;
        }
        if ("center".equals(name)) {
            return 128;
        }
        if ("tcenter".equals(name)) {
            return 256;
        }
        // Any integer text passes through unchecked, so "7" gives 7, while text such as "left" or
        // an empty string throws NumberFormatException and yields 128.
        try {
            return Integer.parseInt(pos);
        } catch (NumberFormatException e) {
            return 128;
        }
    }

    /**
     * Returns an instance of type {@link RotatedLabelModel}
     * that is described by the given XML node. Will never return <code>null</code>.
     */
    protected Object createLabelModel(final Node node, final ReadContext context) {
        final NamedNodeMap attributes = node.getAttributes();
        Node attribute = attributes.getNamedItem("candidateMask");
        // This value is kept when the attribute is absent or is not a plain decimal int; for
        // example, "0x3F" fails parseInt and leaves 63.
        int candidateMask = 63;
        if (attribute != null) {
            try {
                candidateMask = Integer.parseInt(attribute.getNodeValue());
            } catch (NumberFormatException nfe) {
                // ignored
            }
        }

        final RotatedLabelModel model;
        model = new RotatedLabelModel(candidateMask);
        attribute = attributes.getNamedItem("autoRotationEnabled");
        // flag holds the parsed attribute value. Only "true" in any case enables the option,
        // and an absent attribute or any other text gives false.
        boolean flag = false;
        if (attribute != null) {
            flag = Boolean.valueOf(attribute.getNodeValue()).booleanValue();
        }
        // Each setter is called even when its attribute is absent, so the model always receives
        // these defaults instead of whatever the constructor chose.
        model.setAutoRotationEnabled(flag);

        attribute = attributes.getNamedItem("autoFlippingEnabled");
        flag = false;
        if (attribute != null) {
            flag = Boolean.valueOf(attribute.getNodeValue()).booleanValue();
        }
        model.setAutoFlippingEnabled(flag);

        attribute = attributes.getNamedItem("angle");
        double value = 0.0d;
        if (attribute != null) {
            try {
                value = Double.parseDouble(attribute.getNodeValue());
            } catch (NumberFormatException nfe) {
                // ignored
            }
        }
        model.setAngle(value);

        attribute = attributes.getNamedItem("distance");
        // Distance defaults to 2.0 and angle to 0.0, and an unparsable value such as "wide" keeps
        // the default.
        value = 2.0d;
        if (attribute != null) {
            try {
                value = Double.parseDouble(attribute.getNodeValue());
            } catch (NumberFormatException nfe) {
                // ignored
            }
        }
        model.setDistance(value);

        // The same parse rule as the other boolean attributes applies, with false as the default.
        attribute = attributes.getNamedItem("positionRelativeToSegment");
        flag = false;
        if (attribute != null) {
            flag = Boolean.valueOf(attribute.getNodeValue()).booleanValue();
        }
        model.setPositionRelativeToSegment(flag);

        return model;
    }
}
