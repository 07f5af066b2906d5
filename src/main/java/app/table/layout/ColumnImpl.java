/*
 * Maps the column interfaces onto the shared section code of TableSection: width reads the
 * section's extent and writes through setSize, nested columns sit in the inherited children list,
 * and a new nested column takes its width, minimum width and insets from the owning table's
 * defaults. The parent link comes from the first constructor or later from attach.
 */
package app.table.layout;

import app.geom.Bounds;

import java.util.List;

/**
 * A column of a table.
 */
final class ColumnImpl extends TableSection implements Column
{
   ColumnImpl(TableNode owner, Container parent, double width, double minWidth, Bounds insets)
   {
      super(owner, width, minWidth, insets);
      this.parent = parent;
   }

   ColumnImpl(TableNode owner, double width, double minWidth, Bounds insets)
   {
      super(owner, width, minWidth, insets);
   }

   /**
    * Copies the column with its nested columns for another table.
    */
   ColumnImpl(TableNode owner, ColumnImpl other)
   {
      super(owner, other);
      // Each nested column is copied recursively for the same owner and its parent is pointed at
      // this copy, so the copied tree does not link back into the original.
      for (int i = 0; i < other.children.size(); i++)
      {
         ColumnImpl child = new ColumnImpl(owner, (ColumnImpl)other.children.get(i));
         children.add(child);
         child.parent = this;
      }
   }

   static void attach(ColumnImpl column, Container parent)
   {
      column.parent = parent;
   }

   List topLevel(LaneGroup table)
   {
      return LaneGroup.columnsOf(table);
   }

   public Container getParent()
   {
      return (Container)parent;
   }

   public List getColumns()
   {
      return childrenView;
   }

   public GroupNode getChild(int index)
   {
      return (GroupNode)children.get(index);
   }

   public double getWidth()
   {
      return extent();
   }

   public void setWidth(double width)
   {
      setSize(width);
   }

   public Column addColumn()
   {
      return (Column)add(new ColumnImpl(owner, owner.getDefaultColumnWidth(), owner.getDefaultColumnMinWidth(), owner.getDefaultColumnBounds()));
   }
}
