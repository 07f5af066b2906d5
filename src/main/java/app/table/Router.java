/*
 * Puts the delete action into a view's action map and binds the Delete key to it. execute with
 * code 1 deletes the selection of a view through SelectAction.
 */
package app.table;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class Router
{
   public static final Label ACTION_NAME = new Label("Delete");

   private final View view;

   /** Installs the delete action in the view; the Delete key fires it. */
   public Router(View view)
   {
      this.view = view;
      String name = ACTION_NAME.toString();
      view.getActionMap().put(name, new RouterAction(this, name));
      view.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), name);
   }

   /** The node's realizer in the document; every node of a document has one. */
   public static TextLayout layoutOf(Document doc, app.graph.Node node)
   {
      return doc.getLayout(node);
   }

   /** The view the event comes from, else the owner. */
   public static View viewOf(ActionEvent e, View owner)
   {
      return e.getSource() instanceof View ? (View)e.getSource() : owner;
   }

   View targetOf(ActionEvent e)
   {
      return viewOf(e, view);
   }

   /** Runs the command with the code on the view; code 1 deletes the view's selection. */
   public void execute(byte code, View target)
   {
      if (code == 1)
      {
         new SelectAction(target).actionPerformed(
            new ActionEvent(target, ActionEvent.ACTION_PERFORMED, ACTION_NAME.toString()));
      }
   }
}
