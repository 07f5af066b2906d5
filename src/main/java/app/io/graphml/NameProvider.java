package app.io.graphml;

import app.io.graphml.input.ReadContext;
import app.io.graphml.output.WriteContext;

/**
 * Maps the names of the elements that serializers choose, on writing and back on reading.
 */
public interface NameProvider
{
   String encodeWriteName(String name, WriteContext context);

   String decodeReadName(String name, ReadContext context);
}
