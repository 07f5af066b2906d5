/*
 * Adds group state to the common node element. writeToXml writes the base content, then a State
 * element with a closed attribute. readFromXml reads the base content, then applies State if that
 * child is present. Both methods cast the realizer to GroupNodeLayout, the type getTargetClass
 * names.
 */
package graphml.serializers;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import app.io.graphml.input.GraphMLParseException;
import app.io.graphml.input.ReadContext;
import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.WriteContext;
import app.io.graphml.output.XmlWriter;
import app.table.TextLayout;
import app.table.group.GroupNodeLayout;

/**
 * Writes and reads a GroupNodeLayout as a GroupNode element, with a State element that tells
 * whether the group is closed.
 */
public class GroupNodeWriter extends NodeWriterBase
{
   public String getElementName()
   {
      return "GroupNode";
   }

   public Class getTargetClass()
   {
      return GroupNodeLayout.class;
   }

   public void writeToXml(TextLayout realizer, XmlWriter writer, WriteContext context) throws GraphMLWriteException
   {
      super.writeToXml(realizer, writer, context);
      // State follows the base content inside the same GroupNode element.
      writer.writeStartElement("State", NS).writeAttribute("closed", ((GroupNodeLayout)realizer).isClosed())
         .writeEndElement();
   }

   public void readFromXml(TextLayout realizer, Node node, ReadContext context) throws GraphMLParseException
   {
      super.readFromXml(realizer, node, context);
      Element state = child(node, "State");
      // Without a State child the closed flag is left as it is. Boolean.valueOf gives true only
      // for "true" in any letter case, so a missing or other value reads as false.
      if (state != null)
      {
         ((GroupNodeLayout)realizer).setClosed(Boolean.valueOf(state.getAttribute("closed")).booleanValue());
      }
   }
}
