/*
 * A hyperlink event that also carries the label model whose text holds the link.
 */
package app.table;

import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.text.Element;

public class HtmlHyperlinkEvent
   extends HyperlinkEvent
{
   private final LabelModel label;

   public HtmlHyperlinkEvent(
         Object source,
         HyperlinkEvent.EventType type,
         URL url,
         String description,
         Element element,
         LabelModel label)
   {
      super(source, type, url, description, element);
      this.label = label;
   }

   public LabelModel getLabel()
   {
      return label;
   }
}
