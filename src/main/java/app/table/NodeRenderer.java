/*
 * Base of the renderers that show a label through a Swing component. The label's box holds its
 * insets, an optional icon (alignment 2 above the text, 8 left of it, 16 right of it, each with the
 * icon-text gap) and the content component.
 */
package app.table;

import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JComponent;

public abstract class NodeRenderer
{
   /** Returns the shared component configured and sized for the label. */
   protected abstract JComponent createComponent(LabelModel lm);

   /**
    * Writes the offset of the content from the label location into probe and returns it: the
    * left and top insets, plus the icon and gap when the icon sits left of or above the text.
    */
   double[] measure(LabelModel lm, double[] probe)
   {
      Insets insets = LabelModel.DEFAULT_INSETS;
      probe[0] = 0;
      probe[1] = 0;
      if (lm instanceof IconLabelModel)
      {
         IconLabelModel ilm = (IconLabelModel)lm;
         if (ilm.insets() != null)
         {
            insets = ilm.insets();
         }
         Icon icon = ilm.icon();
         if (icon != null)
         {
            if (ilm.iconAlignment() == 8)
            {
               probe[0] = icon.getIconWidth() + ilm.iconTextGap();
            }
            else if (ilm.iconAlignment() == 2)
            {
               probe[1] = icon.getIconHeight() + ilm.iconTextGap();
            }
         }
      }
      probe[0] += insets.left;
      probe[1] += insets.top;
      return probe;
   }

   /** Replaces size with the width and height of the label's content component. */
   void storeContentSize(LabelModel lm, double[] size)
   {
      JComponent c = createComponent(lm);
      size[0] = c.getWidth();
      size[1] = c.getHeight();
   }
}
