/*
 * The shared Swing components that label renderers configure for one label at a time: a JLabel,
 * a JEditorPane, and the probe array that NodeRenderer.measure fills.
 */
package app.table;

import javax.swing.JEditorPane;
import javax.swing.JLabel;

public class ComponentFactory
{
   private static ComponentFactory instance;

   public final JLabel label;
   public final JEditorPane pane;
   final double[] probe;

   private ComponentFactory()
   {
      this.label = new JLabel();
      this.pane = new JEditorPane();
      this.probe = new double[2];
   }

   public static ComponentFactory getInstance()
   {
      if (instance == null)
      {
         instance = new ComponentFactory();
      }
      return instance;
   }
}
