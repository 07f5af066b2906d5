package app.table;

/**
 * A graph whose nodes have centres that can be read and moved.
 */
public interface GraphView
{
   double getCenterX(app.graph.Node node);

   double getCenterY(app.graph.Node node);

   void setCenter(app.graph.Node node, double x, double y);
}
