/*
 * Maps element names through NameCodec, encoding on write and decoding on read; GraphMLIOHandler
 * installs it on both the writer and the reader.
 */
package graphml.serializers;

import app.io.NameCodec;
import app.io.graphml.NameProvider;
import app.io.graphml.input.ReadContext;
import app.io.graphml.output.WriteContext;

class QualifiedNameProvider implements NameProvider
{
    
    public String encodeWriteName(final String name, final WriteContext context) {
        return NameCodec.encode(name);
    }
    
    public String decodeReadName(final String name, final ReadContext context) {
        return NameCodec.decode(name);
    }
}
