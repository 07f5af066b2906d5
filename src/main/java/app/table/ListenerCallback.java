/*
 * What an active ToolListener gets from its CursorTool: release() ends its turn, so the next
 * press is offered to all listeners again.
 */
package app.table;

public class ListenerCallback
{
   private final CursorTool tool;

   ListenerCallback(CursorTool tool, SyntheticTag tag)
   {
      this.tool = tool;
   }

   public void release()
   {
      CursorTool.setActiveListener(tool, null);
   }
}
