/*
 * Writes rotated edge label models and their parameters as empty elements whose attributes carry
 * all their state: the model's six settings, or the parameter's position as a name.
 * handleSerialization claims only these two kinds of item and returns false for any other, so that
 * item is not written here.
 */
package graphml.serializers;

import app.io.graphml.output.SerializationHandler;
import app.io.graphml.output.WriteContext;
import app.io.graphml.output.XmlWriter;
import app.labels.RotatedLabelModel;
import app.labels.RotatedLabelParameter;

/**
 * Writes a RotatedLabelModel as a RotatedDiscreteEdgeLabelModel element and a
 * RotatedLabelParameter as a RotatedDiscreteEdgeLabelModelParameter element, in the form
 * RotatedLabelModelHandler reads.
 */
public class RotatedLabelModelSerializer implements SerializationHandler
{
   /**
    * Entry i names the position whose value is the single bit 1 << i; for example position 4 is 1
    * << 2, so it is written as "thead".
    */
   private static final String[] POSITIONS = {"shead", "head", "thead", "stail", "tail", "ttail",
      "scenter", "center", "tcenter"};

   public boolean handleSerialization(WriteContext context, Object item)
   {
      XmlWriter writer = context.getWriter();
      if (item instanceof RotatedLabelModel)
      {
         RotatedLabelModel model = (RotatedLabelModel)item;
         writer.writeStartElement("RotatedDiscreteEdgeLabelModel", NodeWriterBase.NS)
            .writeAttribute("candidateMask", model.getCandidateMask())
            .writeAttribute("autoRotationEnabled", model.isAutoRotationEnabled())
            .writeAttribute("autoFlippingEnabled", model.isAutoFlippingEnabled())
            .writeAttribute("angle", model.getAngle())
            .writeAttribute("distance", model.getDistance())
            .writeAttribute("positionRelativeToSegment", model.isPositionRelativeToSegment())
            .writeEndElement();
         return true;
      }
      if (item instanceof RotatedLabelParameter)
      {
         int position = ((RotatedLabelParameter)item).getPosition();
         // Any position that is not one of these nine single bits, such as 3 (two bits set), is
         // written as its decimal number.
         String name = String.valueOf(position);
         for (int i = 0; i < POSITIONS.length; i++)
         {
            // The powers of two are distinct, so at most one entry matches, and running the loop
            // to the end without a break cannot overwrite a match.
            if (position == 1 << i)
            {
               name = POSITIONS[i];
            }
         }
         writer.writeStartElement("RotatedDiscreteEdgeLabelModelParameter", NodeWriterBase.NS)
            .writeAttribute("position", name).writeEndElement();
         return true;
      }
      return false;
   }
}
