package app.table.group;

import app.table.TextLayout;

/**
 * The realizer of a group node: a box that is marked dirty when its children change, and that
 * may be closed (collapsed).
 */
public class GroupNodeLayout extends TextLayout
{
   private boolean dirty;
   private boolean closed;

   public boolean isDirty()
   {
      return dirty;
   }

   public void setDirty(boolean dirty)
   {
      this.dirty = dirty;
   }

   public boolean isClosed()
   {
      return closed;
   }

   public void setClosed(boolean closed)
   {
      this.closed = closed;
   }
}
