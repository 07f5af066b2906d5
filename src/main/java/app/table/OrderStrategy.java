package app.table;

import java.util.Iterator;

/**
 * Gives a document's realizers of the kinds in flags: forward in paint order (bottom first),
 * backward in the reverse order (top first, as hit tests want).
 */
interface OrderStrategy
{
   /** Flag for the node realizers (TextLayout). */
   int NODES = 1;
   /** Flag for the edge realizers (EdgeView). */
   int EDGES = 2;

   Iterator iterateBackward(Document doc, int flags);

   Iterator iterateForward(Document doc, int flags);
}
