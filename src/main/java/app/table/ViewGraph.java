package app.table;

import java.util.ArrayList;
import java.util.HashMap;

import app.geom.Point;
import app.graph.Edge;
import app.graph.Node;

/**
 * A graph whose nodes carry node realizers and whose edges carry edge views, shown in views.
 * New nodes get a TextLayout, new edges a PolyLineEdgeRealizer.
 */
public class ViewGraph extends app.graph.Graph implements GraphView
{
   private final HashMap layouts = new HashMap();
   private final HashMap edgeViews = new HashMap();
   private final ArrayList views = new ArrayList();
   private int updateDepth;

   public Node createNode()
   {
      Node node = super.createNode();
      setLayout(node, new TextLayout());
      return node;
   }

   public Edge createEdge(Node source, Node target)
   {
      Edge edge = super.createEdge(source, target);
      setEdgeView(edge, new PolyLineEdgeRealizer());
      return edge;
   }

   public TextLayout getLayout(Node node)
   {
      return (TextLayout)layouts.get(node);
   }

   /** Gives the node a new realizer, keeping the old one's box. */
   public void setLayout(Node node, TextLayout layout)
   {
      TextLayout old = getLayout(node);
      if (old != null)
      {
         layout.setFrame(old.getX(), old.getY(), old.getWidth(), old.getHeight());
      }
      layout.setNode(node);
      layouts.put(node, layout);
   }

   public EdgeView getEdgeView(Edge edge)
   {
      return (EdgeView)edgeViews.get(edge);
   }

   public void setEdgeView(Edge edge, EdgeView view)
   {
      view.bind(this, edge);
      edgeViews.put(edge, view);
   }

   public Point getCenter(Node node)
   {
      TextLayout layout = getLayout(node);
      return new Point(layout.getCenterX(), layout.getCenterY());
   }

   public double getCenterX(Node node)
   {
      return getLayout(node).getCenterX();
   }

   public double getCenterY(Node node)
   {
      return getLayout(node).getCenterY();
   }

   public void setCenter(Node node, double x, double y)
   {
      getLayout(node).setCenter(x, y);
   }

   public double getWidth(Node node)
   {
      return getLayout(node).getWidth();
   }

   public double getHeight(Node node)
   {
      return getLayout(node).getHeight();
   }

   public Point getSourcePoint(Edge edge)
   {
      return getEdgeView(edge).getSourcePort().getLocation();
   }

   public Point getTargetPoint(Edge edge)
   {
      return getEdgeView(edge).getTargetPort().getLocation();
   }

   public boolean isNodeSelected(Node node)
   {
      return getLayout(node).isSelected();
   }

   public void setSelected(Node node, boolean selected)
   {
      getLayout(node).setSelected(selected);
   }

   public boolean isEdgeSelected(Edge edge)
   {
      return getEdgeView(edge).isSelected();
   }

   public void setSelected(Edge edge, boolean selected)
   {
      getEdgeView(edge).setSelected(selected);
   }

   void addView(View view)
   {
      views.add(view);
   }

   /** The views that show this graph. */
   public java.util.List getViews()
   {
      return views;
   }

   /** Repaints the views, unless an update bracket is open. */
   public void updateViews()
   {
      if (updateDepth == 0)
      {
         for (int i = 0; i < views.size(); i++)
         {
            ((View)views.get(i)).repaint();
         }
      }
   }

   public void beginUpdate()
   {
      updateDepth++;
   }

   /** Closes an update bracket; the views are updated when the last one closes. */
   public void endUpdate()
   {
      if (--updateDepth == 0)
      {
         updateViews();
      }
   }
}
