/*
 * Maps the row interfaces onto the shared section code of TableSection: height reads the section's
 * extent and writes through setSize, nested rows sit in the inherited children list, and a new
 * nested row takes its height, minimum height and insets from the owning table's defaults. The
 * parent link comes from the first constructor or later from attach.
 */
package app.table.layout;

import app.geom.Bounds;

import java.util.List;

/**
 * A row of a table.
 */
final class RowImpl extends TableSection implements Row
{
   RowImpl(TableNode owner, Parent parent, double height, double minHeight, Bounds insets)
   {
      super(owner, height, minHeight, insets);
      this.parent = parent;
   }

   RowImpl(TableNode owner, double height, double minHeight, Bounds insets)
   {
      super(owner, height, minHeight, insets);
   }

   /**
    * Copies the row with its nested rows for another table.
    */
   RowImpl(TableNode owner, RowImpl other)
   {
      super(owner, other);
      // Each nested row is copied recursively for the same owner and re-parented to this copy,
      // keeping the copied tree apart from the original.
      for (int i = 0; i < other.children.size(); i++)
      {
         RowImpl child = new RowImpl(owner, (RowImpl)other.children.get(i));
         children.add(child);
         child.parent = this;
      }
   }

   static void attach(RowImpl row, Parent parent)
   {
      row.parent = parent;
   }

   List topLevel(LaneGroup table)
   {
      return LaneGroup.rowsOf(table);
   }

   public Parent getParent()
   {
      return (Parent)parent;
   }

   public List getRows()
   {
      return childrenView;
   }

   public LineNode getChild(int index)
   {
      return (LineNode)children.get(index);
   }

   public double getHeight()
   {
      return extent();
   }

   public void setHeight(double height)
   {
      setSize(height);
   }

   public Row addRow()
   {
      return (Row)add(new RowImpl(owner, owner.getDefaultRowHeight(), owner.getDefaultRowMinHeight(), owner.getDefaultRowBounds()));
   }
}
