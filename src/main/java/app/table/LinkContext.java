/*
 * A hyperlink of an HTML label: its href and the document element that holds it.
 */
package app.table;

import javax.swing.text.Element;

class LinkContext
{
   String url;
   Element element;

   LinkContext(SyntheticTag tag)
   {
   }
}
