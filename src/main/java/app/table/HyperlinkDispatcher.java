/*
 * Passes the hyperlink events of a pane on to a caller's listener, as events from the pointer
 * event's source that carry the label.
 */
package app.table;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class HyperlinkDispatcher
   implements HyperlinkListener
{
   private final HyperlinkListener listener;
   private final PointerEventInfo event;
   private final LabelModel label;

   HyperlinkDispatcher(
         HtmlLabelRenderer renderer,
         HyperlinkListener listener,
         PointerEventInfo event,
         LabelModel label)
   {
      this.listener = listener;
      this.event = event;
      this.label = label;
   }

   public void hyperlinkUpdate(HyperlinkEvent e)
   {
      listener.hyperlinkUpdate(
         new HtmlHyperlinkEvent(
            event.getSource(),
            e.getEventType(),
            e.getURL(),
            e.getDescription(),
            e.getSourceElement(),
            label));
   }
}
