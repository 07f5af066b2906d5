package graphml.serializers;

import app.table.hierarchy.GroupSizer;

/**
 * Keeps the group sizers switched off while a graph is read, so that groups keep the boxes read.
 */
public interface GroupReadLookup
{
   void suspend(GroupSizer sizer);

   /** Switches the suspended sizers back on. */
   void resume();
}
