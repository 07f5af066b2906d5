/*
 * Writes the insets of the table model (a Bounds) as an Insets element.
 */
package app.table.model;

import app.geom.Bounds;
import app.io.graphml.output.SerializationHandler;
import app.io.graphml.output.WriteContext;
import graphml.serializers.NodeWriterBase;

/**
 * Only Bounds are written here; returning false reports any other item as not handled, and true
 * reports that the Insets element was written.
 */
public class ModelSerializer implements SerializationHandler
{
   public boolean handleSerialization(WriteContext context, Object item)
   {
      if (!(item instanceof Bounds))
      {
         return false;
      }
      Bounds insets = (Bounds)item;
      // ModelDeserializer reads these four attribute names with strictNumber, so a side left out
      // here would fail the later read.
      context.getWriter().writeStartElement("Insets", NodeWriterBase.NS).writeAttribute("top", insets.top)
         .writeAttribute("left", insets.left).writeAttribute("bottom", insets.bottom)
         .writeAttribute("right", insets.right).writeEndElement();
      return true;
   }
}
