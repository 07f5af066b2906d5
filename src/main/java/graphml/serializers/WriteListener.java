package graphml.serializers;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.io.graphml.output.WriteContext;

/**
 * When a write starts, adds the document-level Resources key (ResourcesInfo) to the writer.
 */
public class WriteListener implements PropertyChangeListener
{
   public WriteListener(GraphMLIOHandler handler)
   {
   }

   public void propertyChange(PropertyChangeEvent event)
   {
      if ("writeStarted".equals(event.getPropertyName()))
      {
         ((WriteContext)event.getSource()).getGraphMLWriter().addKeyDataWriter(new ResourcesInfo());
      }
   }
}
