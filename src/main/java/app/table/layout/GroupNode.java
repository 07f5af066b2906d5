package app.table.layout;

import java.util.Collection;

/**
 * A node of a table's column tree.
 */
public interface GroupNode
{
   boolean isSelected();

   int childCount();

   GroupNode getChild(int index);

   Collection getChildren();

   /**
    * Removes this column with its nested columns from its parent.
    */
   void remove();
}
