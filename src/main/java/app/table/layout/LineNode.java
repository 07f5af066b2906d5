package app.table.layout;

import java.util.Collection;

/**
 * A node of a table's row tree.
 */
public interface LineNode
{
   boolean isSelected();

   int childCount();

   LineNode getChild(int index);

   Collection getChildren();

   /**
    * Removes this row with its nested rows from its parent.
    */
   void remove();
}
