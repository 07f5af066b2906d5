/*
 * Brackets a read: suspend turns each enabled GroupSizer off and records it, and resume turns the
 * recorded sizers back on.
 */
package graphml.serializers;

import java.util.ArrayList;

import app.table.hierarchy.GroupSizer;

/**
 * Switches enabled sizers off and remembers them until resume.
 */
public class DefaultGroupReadLookup implements GroupReadLookup
{
   private final ArrayList suspended = new ArrayList();

   public DefaultGroupReadLookup(GraphMLIOHandler handler)
   {
   }

   public void suspend(GroupSizer sizer)
   {
      // A sizer that is already disabled is not recorded, so resume leaves it off.
      if (sizer.isEnabled())
      {
         sizer.setEnabled(false);
         suspended.add(sizer);
      }
   }

   public void resume()
   {
      for (int i = 0; i < suspended.size(); i++)
      {
         ((GroupSizer)suspended.get(i)).setEnabled(true);
      }
      // Clearing the list makes a second resume do nothing.
      suspended.clear();
   }
}
