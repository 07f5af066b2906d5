/*
 * Drives GraphMLIOHandler with hand-written GraphML and with in-memory round trips. It checks that
 * odd attribute values fall back to defaults and that element names pass through NameCodec. Kinds
 * the diagram lacks are read onto its own realizers, and icons, ports and tables come back.
 * StrictHandler turns unknown realizers and missing resources into errors, so each lenient result
 * can be set against its strict failure.
 */
package graphml.serializers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;

import javax.swing.ImageIcon;

import org.junit.Test;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;
import app.io.NameCodec;
import app.io.graphml.input.GraphMLParseException;
import app.io.graphml.input.GraphMLReader;
import app.io.graphml.output.GraphMLWriteException;
import app.io.graphml.output.GraphMLWriter;
import app.labels.RotatedLabelModel;
import app.labels.RotatedLabelParameter;
import app.table.AnchorPoint;
import app.table.Block;
import app.table.Document;
import app.table.IconLabelModel;
import app.table.PolyLineEdgeRealizer;
import app.table.TextLayout;
import app.table.hierarchy.HierarchyManager;
import app.table.layout.ChildPlacer;
import app.table.layout.GroupPlacer;
import app.table.layout.StructuredLayout;

public class GraphMLReadingTest
{
   /**
    * The three GraphML keys used by the bodies: node graphics, edge graphics and a plain node
    * label.
    */
   private static final String KEYS = "<key id='ng' for='node' attr.name='nodegraphics'/>"
      + "<key id='eg' for='edge' attr.name='edgegraphics'/><key id='l' for='node' attr.name='label'/>";

   /** Reads unknown realizers, missing resources and writes unknown realizers as errors. */
   static class StrictHandler extends GraphMLIOHandler
   {
      /**
       * Runs after the base properties are set, so these two flags override what the base handler
       * sets.
       */
      protected void addReaderProperties(Graph graph, GraphMLReader reader)
      {
         super.addReaderProperties(graph, reader);
         reader.setProperty(DataInputHandler.IGNORE_UNKNOWN_REALIZERS, Boolean.FALSE);
         reader.setProperty(DefaultNodeLabelReadLookup.IGNORE_RESOURCE_ERRORS, Boolean.FALSE);
      }

      /**
       * Makes writing a layout that has no known writer throw instead of skipping it.
       */
      protected void addWriterProperties(Graph graph, GraphMLWriter writer)
      {
         super.addWriterProperties(graph, writer);
         writer.setProperty(DataOutputHandler.IGNORE_UNKNOWN_REALIZERS, Boolean.FALSE);
      }
   }

   /**
    * Wraps the body in a graphml root that uses the standard GraphML namespace, with y bound to
    * NodeWriterBase.NS, plus the keys and a graph G, encoded as UTF-8.
    */
   private static Document read(GraphMLIOHandler handler, String body) throws Exception
   {
      Document doc = new Document();
      handler.read(doc, new ByteArrayInputStream(("<graphml xmlns='http://graphml.graphdrawing.org/xmlns' xmlns:y='"
         + NodeWriterBase.NS + "'>" + KEYS + "<graph id='G'>" + body + "</graph></graphml>").getBytes("UTF-8")));
      return doc;
   }

   /**
    * Writes to memory and reads back into a fresh document with the same handler, so its added
    * readers and writers apply both ways.
    */
   private static Document roundTrip(GraphMLIOHandler handler, Document doc) throws Exception
   {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      handler.write(doc, out);
      Document copy = new Document();
      handler.read(copy, new ByteArrayInputStream(out.toByteArray()));
      return copy;
   }

   /**
    * fail throws AssertionError, an Error that this catch of Exception does not catch, so a read
    * that succeeds still fails the test.
    */
   private static void assertFails(GraphMLIOHandler handler, String body)
   {
      try
      {
         read(handler, body);
         fail("no parse error");
      }
      catch (Exception e)
      {
         assertTrue(e.toString(), e instanceof GraphMLParseException);
      }
   }

   @Test
   public void rotatedModelAttributesFallBackToDefaults() throws Exception
   {
      // candidateMask is given in hex, distance is not a number, and angle is missing.
      Document doc = read(new GraphMLIOHandler(), "<node id='a'/><node id='b'/><edge id='e' source='a' target='b'>"
         + "<data key='eg'><y:PolyLineEdge><y:EdgeLabel text='t'><y:LabelModel><y:RotatedDiscreteEdgeLabelModel "
         + "candidateMask='0x3F' distance='wide'/></y:LabelModel><y:ModelParameter>"
         + "<y:RotatedDiscreteEdgeLabelModelParameter position='Tail'/></y:ModelParameter></y:EdgeLabel>"
         + "</y:PolyLineEdge></data></edge>");
      // The body holds a single edge, which current() returns.
      Block label = doc.getEdgeView((Edge)doc.edges().current()).getBlock(0);
      RotatedLabelModel model = (RotatedLabelModel)label.getModel();
      // '0x3F' parses to 63, the unparsable distance falls back to 2.0, the missing angle falls
      // back to 0, and 'Tail' gives position 16.
      assertEquals(63, model.getCandidateMask());
      assertEquals(2.0, model.getDistance(), 0);
      assertEquals(0.0, model.getAngle(), 0);
      assertEquals(16, ((RotatedLabelParameter)label.getParameter()).getPosition());
   }

   @Test
   public void elementNamesPassThroughTheCodec() throws Exception
   {
      // The name mixes a space, a colon and text that already looks like an escape; encoding must
      // yield a valid XML name that decodes back exactly.
      String name = "My Edge:1_x0041_";
      assertEquals(name, NameCodec.decode(NameCodec.encode(name)));
      assertTrue(NameCodec.encode(name).matches("[A-Za-z][A-Za-z0-9_.-]*"));
      GraphMLIOHandler handler = new GraphMLIOHandler();
      // Registers a serializer for PolyLineEdgeRealizer under the raw name, which must be encoded
      // when written.
      handler.addReader(new EdgeRealizerSerializerBase()
      {
         public String getElementName()
         {
            return "My Edge:1_x0041_";
         }

         public Class getTargetClass()
         {
            return PolyLineEdgeRealizer.class;
         }
      });
      Document doc = new Document();
      doc.getEdgeView(doc.createEdge(doc.createNode(), doc.createNode())).addBend(7, 8);
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      handler.write(doc, out);
      // The written element uses the encoded name with the y prefix.
      assertTrue(out.toString("UTF-8").contains("<y:" + NameCodec.encode(name) + ">"));
      Document copy = new Document();
      handler.read(copy, new ByteArrayInputStream(out.toByteArray()));
      // Reading the encoded element back restores the bend at x 7.
      assertEquals(7, copy.getEdgeView((Edge)copy.edges().current()).getBend(0).getX(), 0);
   }

   @Test
   public void kindsTheDiagramLacksReadOntoItsOwnRealizers() throws Exception
   {
      // Node a uses an image node with a discrete label model, node b has only a plain label, and
      // the edge is an arc edge with one path point.
      Document doc = read(new GraphMLIOHandler(), "<node id='a'><data key='ng'><y:ImageNode><y:Geometry x='5' y='6' "
         + "width='70' height='80'/><y:NodeLabel text='img'><y:LabelModel><y:DiscreteLabelModel/></y:LabelModel>"
         + "</y:NodeLabel></y:ImageNode></data></node><node id='b'><data key='l'>plain</data></node>"
         + "<edge id='e' source='a' target='b'><data key='eg'><y:ArcEdge><y:Path><y:Point x='1' y='2'/></y:Path>"
         + "</y:ArcEdge></data></edge>");
      Edge edge = (Edge)doc.edges().current();
      TextLayout image = doc.getLayout(edge.getSource());
      // The image node becomes a plain TextLayout that keeps its geometry and label text but not
      // its label model.
      assertSame(TextLayout.class, image.getClass());
      assertEquals(80, image.getHeight(), 0);
      assertEquals("img", ((IconLabelModel)image.getItem(0)).text);
      assertNull(((IconLabelModel)image.getItem(0)).getModel());
      assertEquals("plain", ((IconLabelModel)doc.getLayout(edge.getTarget()).getItem(0)).text);
      // The arc edge becomes a polyline whose bend is the path point.
      assertSame(PolyLineEdgeRealizer.class, doc.getEdgeView(edge).getClass());
      assertEquals(2, doc.getEdgeView(edge).getBend(0).getY(), 0);
   }

   @Test
   public void unknownRealizersAreSkippedOnlyWhenIgnored() throws Exception
   {
      // FancyNode has no reader.
      String body = "<node id='a'><data key='ng'><y:FancyNode/></data></node>";
      Document lenient = read(new GraphMLIOHandler(), body);
      // The default handler skips the unknown element and keeps a plain TextLayout.
      assertSame(TextLayout.class, lenient.getLayout((Node)lenient.nodes().current()).getClass());
      assertFails(new StrictHandler(), body);
      Document doc = new Document();
      // An anonymous TextLayout subclass has no matching writer.
      doc.setLayout(doc.createNode(), new TextLayout()
      {
      });
      // The default handler writes it without error; the strict one throws.
      new GraphMLIOHandler().write(doc, new ByteArrayOutputStream());
      try
      {
         new StrictHandler().write(doc, new ByteArrayOutputStream());
         fail("no write error");
      }
      catch (GraphMLWriteException e)
      {
         // expected
      }
   }

   @Test
   public void brokenDocumentsAreParseErrors()
   {
      GraphMLIOHandler handler = new GraphMLIOHandler();
      // These cases must each fail as parse errors: an edge to an unknown node, a sourceport the
      // node lacks, an unclosed element, and a root that is not graphml.
      assertFails(handler, "<node id='a'/><edge id='e' source='a' target='nowhere'/>");
      assertFails(handler, "<node id='a'/><node id='b'/><edge id='e' source='a' target='b' sourceport='p9'>"
         + "<data key='eg'><y:PolyLineEdge/></data></edge>");
      assertFails(handler, "<node id='a'>");
      try
      {
         handler.read(new Document(), new ByteArrayInputStream("<svg/>".getBytes()));
         fail("no parse error");
      }
      catch (Exception e)
      {
         assertTrue(e instanceof GraphMLParseException);
      }
   }

   @Test
   public void iconsAndPortsComeBack() throws Exception
   {
      Document doc = new Document();
      Node a = doc.createNode();
      // The icon points at a file URL, which is checked below only through its text.
      URL location = new URL("file:/nowhere/icon.png");
      IconLabelModel label = new IconLabelModel("icon");
      label.setIcon(new ImageIcon(location));
      doc.getLayout(a).addItem(label);
      doc.getLayout(a).addPoint(new AnchorPoint(3, 4));
      Edge edge = doc.createEdge(a, doc.createNode());
      // The source port is anchored to the node's first anchor point, so the link between them
      // must survive the round trip.
      doc.getEdgeView(edge).getSourcePort().setAnchor(doc.getLayout(a).getPoint(0));
      Document copy = roundTrip(new GraphMLIOHandler(), doc);
      Edge edgeCopy = (Edge)copy.edges().current();
      TextLayout layout = copy.getLayout(edgeCopy.getSource());
      NamedIcon icon = (NamedIcon)((IconLabelModel)layout.getItem(0)).icon();
      assertEquals(location.toString(), icon.getDescription());
      // The icon comes back as a NamedIcon with the URL as its description and "r0" as its label.
      assertEquals("r0", icon.getLabel());
      // The copy's port is anchored to the very point object of the copied node, and that point
      // keeps its offset.
      assertSame(layout.getPoint(0), copy.getEdgeView(edgeCopy).getSourcePort().getAnchor());
      assertEquals(4, layout.getPoint(0).getOffsetY(), 0);
      // The label refers to a resource, r5, that the document never defines.
      String missing = "<node id='a'><data key='ng'><y:ShapeNode><y:NodeLabel text='x' icon='r5'/></y:ShapeNode>"
         + "</data></node>";
      Document lenient = read(new GraphMLIOHandler(), missing);
      // Lenient reading leaves the label without an icon; strict reading fails.
      assertNull(((IconLabelModel)lenient.getLayout((Node)lenient.nodes().current()).getItem(0)).icon());
      assertFails(new StrictHandler(), missing);
   }

   @Test
   public void tablesKeepTheirBoxChildrenAndLaneLabels() throws Exception
   {
      Document doc = new Document();
      HierarchyManager hierarchy = new HierarchyManager(doc);
      StructuredLayout table = new StructuredLayout();
      doc.setLayout(doc.createNode(), table);
      table.getTable().addRow();
      table.getTable().addColumn();
      table.setLocation(380, 40);
      IconLabelModel row = new IconLabelModel("row");
      // The row label sits outside row 1 at ratio 0, and the column label inside column 1 at ratio
      // 1.
      row.setModel(new ChildPlacer(), ChildPlacer.newPosition(table.getTable().getRow(1), false, 0));
      table.addItem(row);
      IconLabelModel column = new IconLabelModel("column");
      column.setModel(new GroupPlacer(), GroupPlacer.newPosition(table.getTable().getColumn(1), true, 1));
      table.addItem(column);
      Node child = doc.createNode();
      doc.getLayout(child).setFrame(1000, 100, 30, 30);
      // The child lies far right, so the table has grown before it is written.
      hierarchy.setParent(child, table.getNode());

      Document copy = roundTrip(new GraphMLIOHandler(), doc);
      StructuredLayout tableCopy = (StructuredLayout)copy.getLayout((Node)copy.nodes().current());
      // The copy must keep the grown width and height as well as each lane label's exact position.
      assertEquals(380, tableCopy.getX(), 0);
      assertEquals(table.getWidth(), tableCopy.getWidth(), 0);
      assertEquals(table.getHeight(), tableCopy.getHeight(), 0);
      for (int i = 0; i < 2; i++)
      {
         assertEquals(table.getLabel(i).location().x, tableCopy.getLabel(i).location().x, 0);
         assertEquals(table.getLabel(i).location().y, tableCopy.getLabel(i).location().y, 0);
      }
   }
}
