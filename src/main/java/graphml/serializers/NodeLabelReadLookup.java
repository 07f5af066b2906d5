package graphml.serializers;

import app.io.graphml.input.GraphMLParseException;
import app.io.graphml.input.ReadContext;
import app.table.IconLabelModel;

/**
 * Gives node labels read the icons they name.
 */
public interface NodeLabelReadLookup
{
   void setIcon(ReadContext context, IconLabelModel label, String resourceId) throws GraphMLParseException;
}
