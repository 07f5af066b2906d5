/*
 * Declares a document-level key through getElements, which supplies its type and target attributes
 * and no dependencies. writeResources always opens and closes the Resources element, whether or
 * not a serializer fills it.
 */
package graphml.serializers;

import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.KeyDataWriter;
import app.io.graphml.output.ProviderType;
import app.io.graphml.output.WriteContext;
import app.io.graphml.output.XmlAttribute;
import app.io.graphml.output.XmlWriter;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Writes a <code>Resources</code> element for the whole GraphML document,
 * described by the attributes <code>yfiles.type="resources"</code> and
 * <code>for="graphml"</code>.
 * 
 * The content of the <code>Resources</code> element is written by the
 * {@link ResourceSerializer} found in the write context, if there is one.
 */
class ResourcesInfo implements KeyDataWriter {
    
    
    public ProviderType getProviderType() {
        return ProviderType.GRAPHML;
    }
    
    public Collection getElements() {
        // A fresh list is built on each call, so a caller that modifies it does not affect later
        // calls.
        final Collection attributes = new ArrayList();
        attributes.add(new XmlAttribute("yfiles.type", null, "resources"));
        attributes.add(new XmlAttribute("for", null, "graphml"));
        return attributes;
    }
    
    public Collection getDependencies() {
        return new ArrayList();
    }
    
    public boolean isSupported(final WriteContext context) {
        return false;
    }
    
    public void writeResources(final WriteContext context) throws GraphMLWriteException {
        final XmlWriter writer = context.getWriter();
        writer.writeStartElement("Resources", "http://www.yworks.com/xml/graphml");
        // GraphMLIOHandler registers a DefaultResourceSerializer under this key when configuring a
        // writer; if the lookup finds none, an empty Resources element is still written.
        final ResourceSerializer resourceSerializer = (ResourceSerializer) context.lookup(ResourceSerializer.class);
        if (resourceSerializer != null) {
            resourceSerializer.writeResources(context, writer);
        }
        writer.writeEndElement();
    }
    
    public void readResources(final WriteContext context) {
    }
}
