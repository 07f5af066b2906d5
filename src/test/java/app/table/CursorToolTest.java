/*
 * Exercises CursorTool, which routes pointer events to the registered ToolListener under the
 * pointer, using two Box listeners side by side at x 0 and x 20. A box under the pointer is
 * attached with the view, the tool and the node context, and it shows its cursor. Once it accepts
 * a press it becomes active and receives every later event until its callback releases it. A press
 * over no listener resets the view cursor and detaches both boxes.
 */
package app.table;

import static org.junit.Assert.*;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import org.junit.Before;
import org.junit.Test;

public class CursorToolTest
{
   /** A caller's listener: a box that accepts presses when told to. */
   static class Box implements ToolListener
   {
      final double x;
      boolean accepting;
      Cursor cursor;
      View view;
      CursorTool tool;
      TextLayout context;
      PointerEvent last;
      ListenerCallback callback;
      boolean active;
      int handled;

      Box(double x)
      {
         this.x = x;
      }

      public void attach(View view, CursorTool tool, TextLayout context)
      {
         this.view = view;
         this.tool = tool;
         this.context = context;
      }

      public boolean contains(double px, double py)
      {
         // Each box covers a 10 by 10 square from (x, 0), so first spans x 0..10 and second x
         // 20..30, with a gap between them.
         return px >= x && px <= x + 10 && py >= 0 && py <= 10;
      }

      public boolean accepts(PointerEvent event)
      {
         // A press is accepted only while accepting is set and the point lies inside the box;
         // getCursor ignores accepting, so a box can show a cursor without taking presses.
         return accepting && contains(event.getX(), event.getY());
      }

      public void setCallback(ListenerCallback callback)
      {
         this.callback = callback;
      }

      public void activate()
      {
         active = true;
      }

      public boolean isActive()
      {
         return active;
      }

      public void handle(PointerEvent event)
      {
         handled++;
         last = event;
      }

      public void cancel()
      {
         active = false;
      }

      public Cursor getCursor(PointerEvent event)
      {
         return cursor;
      }
   }

   private View view;
   private TextLayout node;
   private CursorTool tool;
   private Box first;
   private Box second;

   @Before
   public void setUp()
   {
      Document doc = new Document();
      view = new View(doc);
      node = doc.getLayout(doc.createNode());
      tool = new CursorTool();
      first = new Box(0);
      second = new Box(20);
      tool.addListener(first);
      tool.addListener(second);
   }

   private PointerEvent press(double x, double y)
   {
      // The int pixel position goes into the MouseEvent, while the doubles are handed to
      // PointerEventInfo separately; tests read those back as the event's coordinates.
      MouseEvent e = new MouseEvent(view, MouseEvent.MOUSE_PRESSED, 0, 0, (int)x, (int)y, 1, false, MouseEvent.BUTTON1);
      return new PointerEventInfo(e, x, y);
   }

   private void mouse(int type, int x, int y)
   {
      view.dispatchEvent(new MouseEvent(view, type, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
   }

   @Test
   public void viewHandsItsMouseEventsInDiagramCoordinatesToTheInstalledTool()
   {
      node.setFrame(0, 0, 30, 30);
      // Zoom 2 halves pixel positions: the move at (10, 10) lands at (5, 5) inside first, and the
      // release at pixel 16 gives the asserted x of 8.
      view.setZoom(2);
      view.addMode(tool);
      first.cursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
      mouse(MouseEvent.MOUSE_MOVED, 10, 10);
      assertSame(first.cursor, view.getCursor());
      assertSame(node, first.context);

      first.accepting = true;
      mouse(MouseEvent.MOUSE_PRESSED, 10, 10);
      mouse(MouseEvent.MOUSE_DRAGGED, 14, 12);
      mouse(MouseEvent.MOUSE_RELEASED, 16, 12);
      assertTrue(first.active);
      // Press, drag and release each reach first once it has accepted the press, which gives three
      // handled events.
      assertEquals(3, first.handled);
      assertEquals(8, first.last.getX(), 0);
      assertEquals(MouseEvent.MOUSE_RELEASED, ((PointerEvent)first.last).getType());

      first.callback.release();
      // After release, a press at diagram (100, 100) is over neither box, so the cursor resets and
      // first's context is cleared. The later move shows first's cursor again even though first no
      // longer accepts.
      mouse(MouseEvent.MOUSE_PRESSED, 200, 200);
      assertEquals(Cursor.DEFAULT_CURSOR, view.getCursor().getType());
      assertNull(first.context);
      first.accepting = false;
      mouse(MouseEvent.MOUSE_MOVED, 10, 10);
      assertSame(first.cursor, view.getCursor());
   }

   @Test
   public void gestureBeginsOnlyOverAListenerOfAnEnabledTool()
   {
      // (25, 5) lies inside second, so the gesture starts and second gets the view; (50, 50) is
      // over no box, and a disabled tool starts nothing.
      assertSame(tool, tool.beginGesture(node, view, 25, 5, null));
      assertSame(view, second.view);
      assertNull(tool.beginGesture(node, view, 50, 50, null));
      tool.setEnabled(false);
      assertNull(tool.beginGesture(node, view, 25, 5, null));
   }

   @Test
   public void firstAcceptingListenerGetsEveryLaterPressUntilReleased()
   {
      first.accepting = true;
      second.accepting = true;
      Gesture gesture = tool.beginGesture(node, view, 5, 5, null);
      gesture.handlePress(press(5, 5));
      // This press is over second, yet first, already active, takes it.
      gesture.handlePress(press(25, 5));
      assertTrue(first.active);
      assertEquals(2, first.handled);
      assertEquals(0, second.handled);

      // Releasing frees the tool, so the next press over second goes to second, and cancel then
      // deactivates it.
      first.callback.release();
      gesture.handlePress(press(25, 5));
      assertEquals(1, second.handled);
      gesture.cancel();
      assertFalse(second.active);
   }

   @Test
   public void pressOverListenerThatDoesNotAcceptShowsItsCursor()
   {
      second.cursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
      tool.beginGesture(node, view, 25, 5, null);
      // second does not accept, so the press only shows its cursor and leaves it attached to the
      // view.
      tool.handlePress(press(25, 5));
      assertSame(second.cursor, view.getCursor());
      assertSame(view, second.view);
   }

   @Test
   public void pressOverNoListenerCancelsTheTool()
   {
      view.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      tool.beginGesture(node, view, 25, 5, null);
      // The cursor set before the gesture is replaced by the default one, and both boxes lose
      // their view and tool.
      tool.handlePress(press(50, 50));
      assertEquals(Cursor.DEFAULT_CURSOR, view.getCursor().getType());
      assertNull(first.view);
      assertNull(second.view);
      assertNull(second.tool);
   }
}
