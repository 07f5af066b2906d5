package app.table.layout;

import app.geom.Bounds;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * What rows and columns share: the key that labels name them by, the own size along the table
 * (a row's height, a column's width), its minimum, the insets, the selection, the parent and the
 * nested sections.
 */
abstract class TableSection
{
   final Object key;
   final TableNode owner;
   Object parent;
   final List children = new ArrayList();
   final List childrenView = Collections.unmodifiableList(children);
   double size;
   final double minSize;
   final Bounds insets;
   boolean selected;

   TableSection(TableNode owner, double size, double minSize, Bounds insets)
   {
      this.key = new Object();
      this.owner = owner;
      this.size = size;
      this.minSize = minSize;
      this.insets = insets;
   }

   /**
    * A copy for another table; it keeps the key, so labels of a copied node still name it.
    */
   TableSection(TableNode owner, TableSection other)
   {
      this.key = other.key;
      this.owner = owner;
      this.size = other.size;
      this.minSize = other.minSize;
      this.insets = other.insets;
      this.selected = other.selected;
   }

   /**
    * The row or column list of the table that holds the top-level sections of this kind.
    */
   abstract List topLevel(LaneGroup table);

   /**
    * The size along the table: the own size, or with nested sections their sizes plus the insets
    * on both ends.
    */
   double extent()
   {
      if (children.isEmpty())
      {
         return size;
      }
      double sum = this instanceof RowImpl ? insets.top + insets.bottom : insets.left + insets.right;
      for (int i = 0; i < children.size(); i++)
      {
         sum += ((TableSection)children.get(i)).extent();
      }
      return sum;
   }

   void setSize(double size)
   {
      this.size = Math.max(size, minSize);
      TableNode.sectionsChanged(owner);
   }

   public Rectangle2D getBounds()
   {
      return TableNode.getSectionBounds(owner, this);
   }

   public boolean isSelected()
   {
      return selected;
   }

   public void setSelected(boolean selected)
   {
      this.selected = selected;
      TableNode.invalidate(owner);
   }

   public int childCount()
   {
      return children.size();
   }

   public Collection getChildren()
   {
      return childrenView;
   }

   /**
    * Removes this section with its nested ones. The table keeps at least one top-level row and
    * column: its only one is replaced by its nested sections, and stays when it has none.
    */
   public void remove()
   {
      List siblings = parent instanceof TableSection ? ((TableSection)parent).children : topLevel((LaneGroup)parent);

      if (parent instanceof LaneGroup && siblings.size() == 1)
      {
         if (children.isEmpty())
         {
            return;
         }
         siblings.clear();
         for (int i = 0; i < children.size(); i++)
         {
            siblings.add(children.get(i));
            ((TableSection)children.get(i)).parent = parent;
         }
         children.clear();
      }
      else
      {
         siblings.remove(this);
      }
      parent = null;
      TableNode.sectionsChanged(owner);
   }

   /**
    * Appends a nested section; the caller gives it the table's defaults.
    */
   TableSection add(TableSection child)
   {
      children.add(child);
      child.parent = this;
      TableNode.sectionsChanged(owner);
      return child;
   }
}
