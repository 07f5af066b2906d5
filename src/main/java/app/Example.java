/*
 * Builds one diagram document, writes it to the file named by the first argument if one is given,
 * and then shows it in a window when a display is available. main creates the document once and
 * passes that same instance to the writer and then to show. The write runs synchronously before
 * the window is scheduled, so the file holds the diagram as built, before any menu action changes
 * it.
 */
package app;

import java.awt.GraphicsEnvironment;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import app.graph.Edge;
import app.graph.Node;
import app.routing.ApplyLayoutAction;
import app.routing.ChannelEdgeRouter;
import app.routing.ParallelEdgesRouter;
import app.routing.RandomLayouter;
import app.table.Document;
import app.table.IconLabelModel;
import app.table.Router;
import app.table.View;
import app.table.ViewHolder;
import app.table.hierarchy.HierarchyManager;
import app.table.layout.StructuredLayout;

/**
 * Shows a small diagram with a Layout menu and Edit > Delete. Given a file name, it also writes
 * the diagram there as GraphML.
 */
public class Example
{
   public static void main(String[] args) throws Exception
   {
      final Document doc = createDiagram();
      // With no arguments nothing is written and only the window is shown.
      if (args.length > 0)
      {
         OutputStream out = new FileOutputStream(args[0]);
         try
         {
            new graphml.serializers.GraphMLIOHandler().write(doc, out);
         }
         finally
         {
            // Closing in finally releases the file even when the write throws; the exception still
            // leaves main, so no window opens in that case.
            out.close();
         }
      }
      // In a headless environment only the file is written, since creating a JFrame there would
      // fail.
      if (!GraphicsEnvironment.isHeadless())
      {
         // Swing components are built on the event dispatch thread, so show is queued there rather
         // than called directly.
         SwingUtilities.invokeLater(new Runnable()
         {
            public void run()
            {
               show(doc);
            }
         });
      }
   }

   static Document createDiagram()
   {
      Document doc = new Document();
      Node a = node(doc, "A", 40, 40);
      Node b = node(doc, "B", 240, 40);
      Node c = node(doc, "C", 140, 180);
      // Two edges from A to B plus one from B back to A join A and B three times.
      doc.createEdge(a, b);
      doc.createEdge(a, b);
      doc.createEdge(b, a);
      Edge bc = doc.createEdge(b, c);
      // Edge B to C gets one bend at (260, 200).
      doc.getEdgeView(bc).addBend(260, 200);
      doc.setSelected(doc.createEdge(c, a), true);
      doc.setSelected(c, true);

      // This node's layout is replaced by a StructuredLayout whose table gets one row and one
      // column, placed at (380, 40).
      Node table = doc.createNode();
      StructuredLayout tableLayout = new StructuredLayout();
      doc.setLayout(table, tableLayout);
      tableLayout.getTable().addRow();
      tableLayout.getTable().addColumn();
      tableLayout.setLocation(380, 40);

      HierarchyManager hierarchy = new HierarchyManager(doc);
      Node group = hierarchy.createGroupNode(null);
      hierarchy.setParent(node(doc, "Child", 60, 320), group);
      return doc;
   }

   /**
    * Creates a node whose frame starts at (x, y) with a fixed size of 60 by 30 and carries the
    * text as an icon label; for example, "A" covers x 40 to 100 and y 40 to 70.
    */
   static Node node(Document doc, String text, double x, double y)
   {
      Node node = doc.createNode();
      doc.getLayout(node).setFrame(x, y, 60, 30);
      doc.getLayout(node).addItem(new IconLabelModel(text));
      return node;
   }

   static void show(Document doc)
   {
      View view = new View(doc);
      new Router(view);
      ViewHolder holder = new ViewHolder(view);

      JMenu layout = new JMenu("Layout");
      layout.add(new ApplyLayoutAction(holder, new RandomLayouter()));
      layout.add(new ApplyLayoutAction(holder, new ParallelEdgesRouter()));
      layout.add(new ApplyLayoutAction(holder, new ChannelEdgeRouter()));
      JMenu edit = new JMenu("Edit");
      // The Edit entry is the action the view's action map holds under the string form of
      // Router.ACTION_NAME.
      edit.add(view.getActionMap().get(String.valueOf(Router.ACTION_NAME)));
      JMenuBar bar = new JMenuBar();
      bar.add(edit);
      bar.add(layout);

      JFrame frame = new JFrame("Diagram");
      frame.setJMenuBar(bar);
      frame.getContentPane().add(view);
      frame.setSize(720, 480);
      // Closing the window ends the whole program.
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.setVisible(true);
   }
}
