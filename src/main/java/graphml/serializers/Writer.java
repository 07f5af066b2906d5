package graphml.serializers;

import app.io.graphml.input.GraphMLParseException;
import app.io.graphml.input.ReadContext;
import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.WriteContext;
import app.io.graphml.output.XmlWriter;
import app.table.TextLayout;

/**
 * Writes and reads the content of one kind of node realizer element.
 */
public interface Writer extends RealizerElement
{
   void writeToXml(TextLayout realizer, XmlWriter writer, WriteContext context) throws GraphMLWriteException;

   void readFromXml(TextLayout realizer, org.w3c.dom.Node node, ReadContext context) throws GraphMLParseException;
}
