/*
 * Contract for the object that ResourcesInfo looks up under this interface's class. It tells which
 * objects it can hold as resources, builds ResourceEntry values for them with or without a given
 * key, and writes the collected content into the Resources element.
 */
package graphml.serializers;

import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.SerializationHandler;
import app.io.graphml.output.WriteContext;
import app.io.graphml.output.XmlWriter;

import java.util.Collection;

/**
 * Creates {@link ResourceEntry}s for objects and writes the content of the
 * <code>Resources</code> element.
 */
public interface ResourceSerializer {

    boolean supportsObject(final Object element);

    Collection types();

    ResourceEntry createEntry(final Object element, final SerializationHandler handler);

    ResourceEntry createKeyedEntry(final Object element, final SerializationHandler handler, final String key);

    /**
     * Called with the write context and its writer while the
     * <code>Resources</code> element is open.
     */
    void writeResources(final WriteContext context, final XmlWriter writer) throws GraphMLWriteException;
}
