package app.table;

import java.util.ArrayList;

/**
 * The visual state of an edge: its two ends, its bends in path order and its labels (blocks).
 */
public class EdgeView
{
   private ViewGraph graph;
   private app.graph.Edge edge;
   private final EdgePort sourcePort = new EdgePort(this, true);
   private final EdgePort targetPort = new EdgePort(this, false);
   private final ShapeGroup bendGroup = new ShapeGroup();
   private final ArrayList blocks = new ArrayList();
   private boolean selected;

   void bind(ViewGraph graph, app.graph.Edge edge)
   {
      this.graph = graph;
      this.edge = edge;
   }

   public ViewGraph getGraph()
   {
      return graph;
   }

   public app.graph.Edge getEdge()
   {
      return edge;
   }

   public EdgePort getSourcePort()
   {
      return sourcePort;
   }

   public EdgePort getTargetPort()
   {
      return targetPort;
   }

   public boolean isSelected()
   {
      return selected;
   }

   public void setSelected(boolean selected)
   {
      this.selected = selected;
   }

   public int bendCount()
   {
      return bendGroup.size();
   }

   public Bend getBend(int index)
   {
      return (Bend)bendGroup.get(index);
   }

   public Bend getFirstBend()
   {
      return (Bend)bendGroup.first();
   }

   public Bend getLastBend()
   {
      return bendGroup.isEmpty() ? null : (Bend)bendGroup.get(bendGroup.size() - 1);
   }

   /** Appends a bend at the target side of the path. */
   public Bend addBend(double x, double y)
   {
      Bend bend = new Bend(this, x, y);
      bendGroup.add(bend);
      return bend;
   }

   public void clearBends()
   {
      bendGroup.clear();
   }

   public BendCursor bends()
   {
      return new ShapeGroupCursor(bendGroup);
   }

   /** A cursor over a copy of the bends, so bends may be removed while it runs. */
   public CurveCursor curves()
   {
      return new ShapeGroup(bendGroup.createIterator()).createIterator();
   }

   public void removeCurve(Curve curve)
   {
      bendGroup.remove(curve);
   }

   public int blockCount()
   {
      return blocks.size();
   }

   public Block getBlock(int index)
   {
      return (Block)blocks.get(index);
   }

   public void addBlock(Block block)
   {
      blocks.add(block);
   }

   public void removeBlock(Block block)
   {
      blocks.remove(block);
   }
}
