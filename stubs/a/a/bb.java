// Stand-in for the layout library's parallel-edge layouter: spreads edges between the same two nodes apart.
package a.a;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.geom.Point;
import app.graph.DataLookup;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.table.EdgeView;
import app.table.TextLayout;

public class bb
{
   /** Key of the provider that tells which edges to lay out (all when none). */
   public static final Object p_2 = "a.a.bb.p_2";
   /** Key of the provider that marks master edges, which keep their path. */
   public static final Object o = "a.a.bb.o";

   private boolean moveMasters;
   private boolean directed;
   private boolean adaptive;
   private double lineDistance = 10;
   private boolean joinEnds;
   private double joinDistance = 20;

   public void d(boolean moveMasters)
   {
      this.moveMasters = moveMasters;
   }

   public boolean b()
   {
      return directed;
   }

   public void a(boolean directed)
   {
      this.directed = directed;
   }

   public boolean a_4()
   {
      return adaptive;
   }

   public void b(boolean adaptive)
   {
      this.adaptive = adaptive;
   }

   public double f()
   {
      return lineDistance;
   }

   public void c(double lineDistance)
   {
      this.lineDistance = lineDistance;
   }

   public boolean c()
   {
      return joinEnds;
   }

   public void c(boolean joinEnds)
   {
      this.joinEnds = joinEnds;
   }

   public double d()
   {
      return joinDistance;
   }

   public void b(double joinDistance)
   {
      this.joinDistance = joinDistance;
   }

   /** Lays out every bundle of two or more edges in scope that join the same two nodes. */
   public void a(app.table.LayoutGraph graph)
   {
      DataLookup scope = graph.getDataProvider(p_2);
      DataLookup masters = moveMasters ? null : graph.getDataProvider(o);
      HashMap bundles = new HashMap();
      for (EdgeCursor ec = graph.edges(); ec.valid(); ec.next())
      {
         Edge edge = ec.edge();
         if (edge.getSource() == edge.getTarget() || (scope != null && !scope.getBool(edge)))
         {
            continue;
         }
         List key = Arrays.asList(new Object[]{edge.getSource(), edge.getTarget()});
         List reverse = Arrays.asList(new Object[]{edge.getTarget(), edge.getSource()});
         ArrayList bundle = (ArrayList) bundles.get(reverse);
         if (bundle == null)
         {
            bundle = (ArrayList) bundles.get(key);
         }
         if (bundle == null)
         {
            bundle = new ArrayList();
            bundles.put(key, bundle);
         }
         bundle.add(edge);
      }
      for (Iterator it = bundles.values().iterator(); it.hasNext(); )
      {
         ArrayList bundle = (ArrayList) it.next();
         if (bundle.size() > 1)
         {
            layout(graph, bundle, masters);
         }
      }
   }

   private void layout(app.table.LayoutGraph graph, ArrayList bundle, DataLookup masters)
   {
      Node a = ((Edge) bundle.get(0)).getSource();
      Node b = ((Edge) bundle.get(0)).getTarget();
      Point pa = graph.getCenter(a);
      Point pb = graph.getCenter(b);
      double length = Math.hypot(pb.x - pa.x, pb.y - pa.y);
      if (length == 0)
      {
         return;
      }
      // unit normal of the line from a to b
      double nx = -(pb.y - pa.y) / length;
      double ny = (pb.x - pa.x) / length;
      int n = bundle.size();
      double distance = lineDistance;
      if (adaptive)
      {
         distance = Math.min(distance, Math.min(extent(graph.getLayout(a), nx, ny), extent(graph.getLayout(b), nx, ny)) / n);
      }

      Edge master = null;
      int forward = 0;
      for (int i = 0; i < n; i++)
      {
         Edge edge = (Edge) bundle.get(i);
         if (master == null && masters != null && masters.getBool(edge))
         {
            master = edge;
         }
         if (edge.getSource() == a)
         {
            forward++;
         }
      }
      // With directions considered and both present, each direction takes its own side.
      boolean sided = directed && forward < n;
      int slot = 0;
      int forwardSlot = 0;
      int backwardSlot = 0;
      for (int i = 0; i < n; i++)
      {
         Edge edge = (Edge) bundle.get(i);
         double offset;
         if (master != null)
         {
            if (edge == master)
            {
               continue;
            }
            slot++;
            offset = (slot % 2 == 1 ? 1 : -1) * ((slot + 1) / 2) * distance;
         }
         else if (sided)
         {
            offset = edge.getSource() == a ? (forwardSlot++ + 0.5) * distance : -(backwardSlot++ + 0.5) * distance;
         }
         else
         {
            offset = (i - (n - 1) / 2.0) * distance;
         }
         route(graph, edge, nx * offset, ny * offset);
      }
   }

   /** The node's width across the normal (nx, ny). */
   private static double extent(TextLayout layout, double nx, double ny)
   {
      return Math.abs(nx) * layout.getWidth() + Math.abs(ny) * layout.getHeight();
   }

   /** Gives the edge a path shifted by (dx, dy) from the line between its nodes' centres. */
   private void route(app.table.LayoutGraph graph, Edge edge, double dx, double dy)
   {
      EdgeView view = graph.getEdgeView(edge);
      // Each non-master edge is given a fresh straight path, shifted from the line between node
      // centres: its bends are cleared and its ports moved, or two new bends are added. The
      // library's parallel-edge layouter instead routes such edges along the path of a master
      // edge, so their bends follow the master's shape.
      view.clearBends();
      if (!joinEnds)
      {
         view.getSourcePort().setOffset(dx, dy);
         view.getTargetPort().setOffset(dx, dy);
         return;
      }
      view.getSourcePort().setOffset(0, 0);
      view.getTargetPort().setOffset(0, 0);
      Point s = graph.getCenter(edge.getSource());
      Point t = graph.getCenter(edge.getTarget());
      double length = Math.hypot(t.x - s.x, t.y - s.y);
      double ux = (t.x - s.x) / length * joinDistance;
      double uy = (t.y - s.y) / length * joinDistance;
      view.addBend(s.x + ux + dx, s.y + uy + dy);
      view.addBend(t.x - ux + dx, t.y - uy + dy);
   }
}
