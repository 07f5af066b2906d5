package graphml.serializers;

import javax.swing.Icon;

import app.io.graphml.input.GraphMLParseException;
import app.io.graphml.input.ReadContext;
import app.table.IconLabelModel;

/**
 * Sets the icon that the ReadLookup gives for the resource id; a missing resource is a parse
 * error unless the reader ignores resource errors.
 */
public class DefaultNodeLabelReadLookup implements NodeLabelReadLookup
{
   static final String IGNORE_RESOURCE_ERRORS = "y.io.graphml.input.DeserializationProperties.IGNORE_RESOURCE_ERRORS";

   public DefaultNodeLabelReadLookup(GraphMLIOHandler handler)
   {
   }

   public void setIcon(ReadContext context, IconLabelModel label, String resourceId) throws GraphMLParseException
   {
      Object icon = ((ReadLookup)context.lookup(ReadLookup.class)).getResource(context, resourceId);
      if (icon instanceof Icon)
      {
         label.setIcon((Icon)icon);
      }
      else if (!Boolean.TRUE.equals(context.getProperty(IGNORE_RESOURCE_ERRORS)))
      {
         throw new GraphMLParseException("no icon resource " + resourceId);
      }
   }
}
