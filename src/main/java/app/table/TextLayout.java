/*
 * Holds a node's box as x, y, width and height (30 by 30 until set), its selection flag, optional
 * size limits, and two lists: labels (items) and ports (points). Adding a label or port also makes
 * this layout its owner, while the remove methods only take it out of the list. The position and
 * size setters write independent fields, so setCenter works from the width and height current at
 * the time of the call. Calling setSize after setCenter therefore keeps the top-left corner, not
 * the center.
 */
package app.table;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The node realizer: the node's box, its labels (items) and its ports (points), and its selection.
 */
public class TextLayout
{
   /** Guard flag; stays false. */
   public static boolean branchFlag;

   /**
    * Bound to its graph node by the package-private setNode; null until then.
    */
   private app.graph.Node node;
   private double x;
   private double y;
   /**
    * A new realizer is a 30 by 30 box at 0,0.
    */
   private double width = 30;
   private double height = 30;
   private boolean selected;
   private final ArrayList items = new ArrayList();
   private final ArrayList points = new ArrayList();
   private SizeConstraints sizeConstraints;

   public app.graph.Node getNode()
   {
      return node;
   }

   void setNode(app.graph.Node node)
   {
      this.node = node;
   }

   public double getX()
   {
      return x;
   }

   public double getY()
   {
      return y;
   }

   public double getWidth()
   {
      return width;
   }

   public double getHeight()
   {
      return height;
   }

   /**
    * Same value as getWidth; both read the one field.
    */
   public double width()
   {
      return width;
   }

   public double height()
   {
      return height;
   }

   /**
    * Derived from the corner each time, e.g. x 10 and width 30 give 25.
    */
   public double getCenterX()
   {
      return x + width / 2;
   }

   public double getCenterY()
   {
      return y + height / 2;
   }

   public void setFrame(double x, double y, double width, double height)
   {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   public void setLocation(double x, double y)
   {
      this.x = x;
      this.y = y;
   }

   public void setSize(double width, double height)
   {
      this.width = width;
      this.height = height;
   }

   /**
    * Turns a center into a corner using the current size: with width and height 30, setCenter(100,
    * 50) stores x 85 and y 35.
    */
   public void setCenter(double x, double y)
   {
      this.x = x - width / 2;
      this.y = y - height / 2;
   }

   /** The realizer's size limits, or null. */
   public SizeConstraints getSizeConstraints()
   {
      // Null unless set; readers must handle the unconstrained case.
      return sizeConstraints;
   }

   public void setSizeConstraints(SizeConstraints sizeConstraints)
   {
      this.sizeConstraints = sizeConstraints;
   }

   public boolean isSelected()
   {
      return selected;
   }

   public void setSelected(boolean selected)
   {
      this.selected = selected;
   }

   /** The realizer's flag is its selection. */
   public void setFlag(boolean flag)
   {
      setSelected(flag);
   }

   public int itemCount()
   {
      return items.size();
   }

   public LayoutItem getItem(int index)
   {
      // Items are stored untyped and cast on the way out; the index must lie in 0 to itemCount() -
      // 1, else the list throws.
      return (LayoutItem)items.get(index);
   }

   /** Adds a node label; the label's owner becomes this layout. */
   public void addItem(IconLabelModel label)
   {
      // The owner is set before the label joins the list, so it already points here once it is
      // listed.
      label.setOwner(this);
      items.add(label);
   }

   public void removeItem(LayoutItem item)
   {
      // Drops the first equal entry, if any; the item keeps this layout as its owner.
      items.remove(item);
   }

   public int pointCount()
   {
      return points.size();
   }

   public AnchorPoint getPoint(int index)
   {
      return (AnchorPoint)points.get(index);
   }

   public Iterator pointIterator()
   {
      // Iterates the live port list, so removing ports while iterating goes through this iterator.
      return points.iterator();
   }

   /** Adds a port; its owner becomes this layout. */
   public void addPoint(AnchorPoint point)
   {
      point.setOwner(this);
      points.add(point);
   }

   public void removePoint(int index)
   {
      // Later ports move down one index, so indices taken before the removal go stale.
      points.remove(index);
   }
}
