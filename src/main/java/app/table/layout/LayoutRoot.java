package app.table.layout;

import java.util.Collection;

/**
 * The root of a table's row (line) and column (group) trees; it always holds at least one of each.
 */
public interface LayoutRoot
{
   int groupCount();

   GroupNode getGroup(int index);

   Collection getGroups();

   int lineCount();

   LineNode getLine(int index);

   Collection getLines();
}
