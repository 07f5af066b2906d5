/*
 * Round-trips a document through GraphMLIOHandler. The document holds plain nodes, a nested group,
 * a table with lane labels, a smoothed polyline edge and an edge with a rotated label. The written
 * XML is parsed with DOM to count elements, and the file is then read into a fresh document whose
 * parts are compared with the originals. A second test adds a custom writer for plain node layouts
 * and checks that it replaces the default element on write and is used on read.
 */
package graphml.serializers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import app.graph.Edge;
import app.graph.Node;
import app.graph.NodeCursor;
import app.labels.RotatedLabelModel;
import app.labels.RotatedLabelParameter;
import app.table.Block;
import app.table.Document;
import app.table.IconLabelModel;
import app.table.PolyLineEdgeRealizer;
import app.table.TextLayout;
import app.table.hierarchy.HierarchyManager;
import app.table.layout.ChildPlacer;
import app.table.layout.GroupPlacer;
import app.table.layout.StructuredLayout;
import app.table.layout.Table;
import app.table.layout.TableNode;

public class GraphMLIOHandlerTest
{
   /**
    * Gives each node a 40 by 30 frame and one IconLabelModel whose text lets find locate its copy
    * later.
    */
   private static Node node(Document doc, String text, double x, double y)
   {
      Node node = doc.createNode();
      doc.getLayout(node).setFrame(x, y, 40, 30);
      doc.getLayout(node).addItem(new IconLabelModel(text));
      return node;
   }

   /**
    * Returns the first node whose first item is a label with this text, or null if none matches.
    */
   private static Node find(Document doc, String text)
   {
      for (NodeCursor nc = doc.nodes(); nc.valid(); nc.next())
      {
         TextLayout layout = doc.getLayout(nc.node());
         // Nodes without items are skipped, so the first item can be cast to IconLabelModel.
         if (layout.itemCount() > 0 && text.equals(((IconLabelModel)layout.getItem(0)).text))
         {
            return nc.node();
         }
      }
      return null;
   }

   @Test
   public void writesAndReadsADocument() throws Exception
   {
      Document doc = new Document();
      HierarchyManager hierarchy = new HierarchyManager(doc);
      Node a = node(doc, "A", 10, 20);
      Node b = node(doc, "B", 200, 20);
      Node c = node(doc, "C", 100, 150);
      Node group = hierarchy.createGroupNode(null);
      doc.getLayout(group).addItem(new IconLabelModel("G"));
      Node child = node(doc, "Child", 0, 0);
      hierarchy.setParent(child, group);
      // The frame is set after parenting, so the group must take its size from the child's final
      // frame.
      doc.getLayout(child).setFrame(400, 300, 50, 20);
      Node tableNode = doc.createNode();
      StructuredLayout table = new StructuredLayout();
      doc.setLayout(tableNode, table);
      table.addItem(new IconLabelModel("T"));
      // Row 1 gets height 80, row 0 height 60, column 1 width 90 and column 0 width 120, so every
      // line has a size that can be told apart after reading.
      table.getTable().addRow().setHeight(80);
      table.getTable().getRow(0).setHeight(60);
      table.getTable().addColumn().setWidth(90);
      table.getTable().getColumn(0).setWidth(120);
      IconLabelModel rowLabel = new IconLabelModel("in row");
      // The row label is inside row 1 at ratio 0.25; the column label is outside column 1 at ratio
      // 1.
      rowLabel.setModel(new ChildPlacer(), ChildPlacer.newPosition(table.getTable().getRow(1), true, 0.25));
      table.addItem(rowLabel);
      IconLabelModel columnLabel = new IconLabelModel("by column");
      columnLabel.setModel(new GroupPlacer(), GroupPlacer.newPosition(table.getTable().getColumn(1), false, 1));
      table.addItem(columnLabel);
      PolyLineEdgeRealizer smooth = (PolyLineEdgeRealizer)doc.getEdgeView(doc.createEdge(a, b));
      smooth.addBend(50, 100);
      smooth.addBend(150, 100);
      smooth.setSmoothedBends(true);
      // The candidate mask 63, angle 30, distance 5, auto flipping and parameter position 16 are
      // each checked after reading.
      RotatedLabelModel model = new RotatedLabelModel(63);
      model.setAngle(30);
      model.setDistance(5);
      model.setAutoFlippingEnabled(true);
      Block label = new Block("edge");
      label.setModel(model, new RotatedLabelParameter(16));
      doc.getEdgeView(doc.createEdge(b, c)).addBlock(label);
      // The third edge has neither bends nor labels.
      doc.createEdge(c, a);

      File file = File.createTempFile("graphml", ".graphml");
      // The temporary file is removed when the JVM exits.
      file.deleteOnExit();
      OutputStream out = new FileOutputStream(file);
      new GraphMLIOHandler().write(doc, out);
      out.close();

      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // getElementsByTagNameNS only matches by namespace on a namespace-aware parser.
      factory.setNamespaceAware(true);
      org.w3c.dom.Document xml = factory.newDocumentBuilder().parse(file);
      NodeList bendStyles = xml.getElementsByTagNameNS(NodeWriterBase.NS, "BendStyle");
      // Each of the three edges writes one BendStyle inside its PolyLineEdge, and only the a to b
      // edge writes smoothed as true.
      assertEquals(3, bendStyles.getLength());
      int smoothed = 0;
      for (int i = 0; i < bendStyles.getLength(); i++)
      {
         Element style = (Element)bendStyles.item(i);
         assertEquals("PolyLineEdge", style.getParentNode().getLocalName());
         smoothed += "true".equals(style.getAttribute("smoothed")) ? 1 : 0;
      }
      assertEquals(1, smoothed);
      // The document's resources are written as a single Resources element.
      assertEquals(1, xml.getElementsByTagNameNS(NodeWriterBase.NS, "Resources").getLength());

      Document copy = new Document();
      InputStream in = new FileInputStream(file);
      new GraphMLIOHandler().read(copy, in);
      in.close();
      // Six nodes: A, B, C, the group, Child and the table node; and three edges.
      assertEquals(6, copy.nodeCount());
      assertEquals(3, copy.edgeCount());
      String[] names = {"A", "B", "C", "Child"};
      Node[] nodes = {a, b, c, child};
      for (int i = 0; i < names.length; i++)
      {
         TextLayout before = doc.getLayout(nodes[i]);
         TextLayout after = copy.getLayout(find(copy, names[i]));
         // Plain node frames must come back exactly, with zero tolerance.
         assertEquals(before.getX(), after.getX(), 0);
         assertEquals(before.getY(), after.getY(), 0);
         assertEquals(before.getWidth(), after.getWidth(), 0);
         assertEquals(before.getHeight(), after.getHeight(), 0);
      }
      Node groupCopy = find(copy, "G");
      // The group is read back as a group node that still holds Child, while A stays at top level.
      assertTrue(copy.getHierarchy().isGroupNode(groupCopy));
      assertSame(groupCopy, copy.getHierarchy().getParent(find(copy, "Child")));
      assertNull(copy.getHierarchy().getParent(find(copy, "A")));
      assertEquals(doc.getLayout(group).getWidth(), copy.getLayout(groupCopy).getWidth(), 0);
      // The group's sizer is enabled after reading.
      assertTrue(copy.getHierarchy().getInfo(groupCopy).getGroupSizer().isEnabled());

      Table tableCopy = ((StructuredLayout)copy.getLayout(find(copy, "T"))).getTable();
      assertEquals(2, tableCopy.getRowCount());
      assertEquals(2, tableCopy.getColumnCount());
      assertEquals(60, tableCopy.getRow(0).getHeight(), 0);
      assertEquals(80, tableCopy.getRow(1).getHeight(), 0);
      assertEquals(120, tableCopy.getColumn(0).getWidth(), 0);
      assertEquals(90, tableCopy.getColumn(1).getWidth(), 0);
      assertEquals(table.getWidth(), copy.getLayout(find(copy, "T")).getWidth(), 0);
      StructuredLayout tableLayoutCopy = (StructuredLayout)copy.getLayout(find(copy, "T"));
      // Label 0 is the table's own "T" label, so the lane labels sit at indexes 1 and 2.
      assertEquals("in row", tableLayoutCopy.getLabel(1).text);
      assertSame(tableCopy.getRow(1), ChildPlacer.fromCell(tableLayoutCopy.getLabel(1)));
      // The ratio of 0.25 survives inside the row label's parameter.
      assertEquals(0.25, ChildPlacer.getSize(tableLayoutCopy.getLabel(1).getParameter()), 0);
      IconLabelModel columnCopy = tableLayoutCopy.getLabel(2);
      assertTrue(columnCopy.getModel() instanceof GroupPlacer);
      assertSame(tableCopy.getColumn(1), GroupPlacer.create(tableLayoutCopy, columnCopy.getParameter()));
      // The column label was written as outside and reads back as outside.
      assertFalse(TableNode.isInside(columnCopy.getParameter()));

      // A's only outgoing edge is a to b, the smoothed one.
      PolyLineEdgeRealizer smoothCopy = (PolyLineEdgeRealizer)copy.getEdgeView(
         find(copy, "A").firstOutEdge());
      assertTrue(smoothCopy.isSmoothedBends());
      assertEquals(2, smoothCopy.bendCount());
      assertEquals(150, smoothCopy.getBend(1).getX(), 0);
      assertEquals(100, smoothCopy.getBend(1).getY(), 0);
      Edge labelled = find(copy, "B").firstOutEdge();
      assertSame(find(copy, "C"), labelled.getTarget());
      // The b to c edge carries the label and was never smoothed.
      assertFalse(((PolyLineEdgeRealizer)copy.getEdgeView(labelled)).isSmoothedBends());
      Block labelCopy = copy.getEdgeView(labelled).getBlock(0);
      assertEquals("edge", labelCopy.text);
      RotatedLabelModel modelCopy = (RotatedLabelModel)labelCopy.getModel();
      assertEquals(30, modelCopy.getAngle(), 0);
      assertEquals(5, modelCopy.getDistance(), 0);
      assertEquals(63, modelCopy.getCandidateMask());
      assertTrue(modelCopy.isAutoFlippingEnabled());
      // Auto rotation was never switched on and reads back as off.
      assertFalse(modelCopy.isAutoRotationEnabled());
      assertEquals(16, ((RotatedLabelParameter)labelCopy.getParameter()).getPosition());
      // The c to a edge reads back with no bends.
      assertEquals(0, copy.getEdgeView(find(copy, "C").firstOutEdge()).bendCount());
   }

   @Test
   public void aTextLayoutWriterAddedByTheCallerWritesAndReadsPlainNodes() throws Exception
   {
      Document doc = new Document();
      node(doc, "A", 10, 20);
      node(doc, "B", 200, 20);
      // A one-element array lets the anonymous writer increment a count that the test reads
      // afterwards.
      final int[] reads = new int[1];
      GraphMLIOHandler handler = new GraphMLIOHandler();
      // Overrides the element name and counts every node this writer reads back.
      handler.addWriter(new ShapeNodeWriter()
      {
         public String getElementName()
         {
            return "MyNode";
         }

         public void readFromXml(TextLayout realizer, org.w3c.dom.Node node, app.io.graphml.input.ReadContext context)
            throws app.io.graphml.input.GraphMLParseException
         {
            super.readFromXml(realizer, node, context);
            reads[0]++;
         }
      });
      java.io.ByteArrayOutputStream plain = new java.io.ByteArrayOutputStream();
      // A handler without the extra writer writes plain nodes as ShapeNode.
      new GraphMLIOHandler().write(doc, plain);
      assertTrue(plain.toString().contains("ShapeNode"));
      java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
      handler.write(doc, out);
      // With the added writer, plain nodes are written under its own element and ShapeNode does
      // not appear.
      assertFalse(out.toString().contains("ShapeNode"));

      Document copy = new Document();
      handler.read(copy, new java.io.ByteArrayInputStream(out.toByteArray()));
      // Both plain nodes are read through the added writer.
      assertEquals(2, reads[0]);
      assertEquals(200, copy.getLayout(find(copy, "B")).getX(), 0);
   }
}
