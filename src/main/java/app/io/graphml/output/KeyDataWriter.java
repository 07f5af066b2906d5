package app.io.graphml.output;

import java.util.Collection;

/**
 * Declares a key of its own and writes its data.
 */
public interface KeyDataWriter
{
   /** GRAPHML: one data element for the whole document, after the graph. */
   ProviderType getProviderType();

   /** The attributes (XmlAttribute) of the key element besides its id. */
   Collection getElements();

   /** Writes the content of the data element, which is open. */
   void writeResources(WriteContext context) throws GraphMLWriteException;
}
