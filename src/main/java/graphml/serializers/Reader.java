package graphml.serializers;

import app.io.graphml.input.GraphMLParseException;
import app.io.graphml.input.ReadContext;
import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.WriteContext;
import app.io.graphml.output.XmlWriter;
import app.table.EdgeRealizer;

/**
 * Writes and reads the content of one kind of edge realizer element.
 */
public interface Reader extends RealizerElement
{
   void writeToXml(EdgeRealizer realizer, XmlWriter writer, WriteContext context) throws GraphMLWriteException;

   void readFromXml(EdgeRealizer realizer, org.w3c.dom.Node node, ReadContext context) throws GraphMLParseException;
}
