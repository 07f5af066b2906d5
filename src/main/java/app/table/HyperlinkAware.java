/*
 * A renderer that turns pointer events over a label into hyperlink events for a listener.
 */
package app.table;

import javax.swing.event.HyperlinkListener;

public interface HyperlinkAware
{
   void dispatchHyperlinkEvent(
         LabelModel label,
         PointerEventInfo event,
         HyperlinkListener listener);
}
