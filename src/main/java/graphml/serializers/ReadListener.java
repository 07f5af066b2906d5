package graphml.serializers;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.io.graphml.input.ReadContext;

/**
 * When a read is finished, switches the group sizers the read suspended back on.
 */
public class ReadListener implements PropertyChangeListener
{
   public ReadListener(GraphMLIOHandler handler)
   {
   }

   public void propertyChange(PropertyChangeEvent event)
   {
      if ("readFinished".equals(event.getPropertyName()))
      {
         ((GroupReadLookup)((ReadContext)event.getSource()).lookup(GroupReadLookup.class)).resume();
      }
   }
}
