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
      }

      public boolean contains(double px, double py)
      {
         return px >= x && px <= x + 10 && py >= 0 && py <= 10;
      }

      public boolean accepts(PointerEvent event)
      {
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
      MouseEvent e = new MouseEvent(view, MouseEvent.MOUSE_PRESSED, 0, 0, (int)x, (int)y, 1, false, MouseEvent.BUTTON1);
      return new PointerEventInfo(e, x, y);
   }

   @Test
   public void gestureBeginsOnlyOverAListenerOfAnEnabledTool()
   {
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
      gesture.handlePress(press(25, 5));
      assertTrue(first.active);
      assertEquals(2, first.handled);
      assertEquals(0, second.handled);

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
      tool.handlePress(press(25, 5));
      assertSame(second.cursor, view.getCursor());
      assertSame(view, second.view);
   }

   @Test
   public void pressOverNoListenerCancelsTheTool()
   {
      view.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      tool.beginGesture(node, view, 25, 5, null);
      tool.handlePress(press(50, 50));
      assertEquals(Cursor.DEFAULT_CURSOR, view.getCursor().getType());
      assertNull(first.view);
      assertNull(second.view);
      assertNull(second.tool);
   }
}
