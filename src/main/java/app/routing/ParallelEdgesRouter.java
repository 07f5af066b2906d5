/*
 * Offers options for laying out parallel edges, and on run wraps the work in a ParallelEdgesStage
 * whose d() object is configured from those options. Before launching, it may replace the graph's
 * providers under bb.p_2 (edge scope) and bb.o (master edges), each time backing up the previous
 * provider first. It restores them in a finally block, so the graph returns to its prior providers
 * even when the launch fails.
 */
package app.routing;

import a.a.bA;
import a.a.bb;
import app.table.Selections;
import a.h.dh;

public class ParallelEdgesRouter extends LayoutModule {
  private static final String PARALLEL_EDGES_ID = "PARALLEL_EDGES";
  protected static final String SCOPE_KEY = "SCOPE";
  protected static final String ALL_EDGES_ID = "ALL_EDGES";
  protected static final String SELECTED_EDGES_ID = "SELECTED_EDGES";
  protected static final String AT_SELECTED_NODES_ID = "AT_SELECTED_NODES";
  protected static final String USE_SELECTED_EDGES_AS_MASTER_KEY = "USE_SELECTED_EDGES_AS_MASTER";
  protected static final String CONSIDER_EDGE_DIRECTION_KEY = "CONSIDER_EDGE_DIRECTION";
  protected static final String USE_ADAPTIVE_LINE_DISTANCE_KEY = "USE_ADAPTIVE_LINE_DISTANCE";
  protected static final String LINE_DISTANCE_KEY = "LINE_DISTANCE";
  protected static final String JOINS_ENDS_KEY = "JOINS_ENDS";
  protected static final String JOIN_DISTANCE_KEY = "JOIN_DISTANCE";

  /**
   * Creates a new instance.
   */
  public ParallelEdgesRouter() {
    super(PARALLEL_EDGES_ID);

  }

  public dh createOptions() {
    dh options = new dh(getModuleName());
    a.h.R interRelations = new a.h.R(options);

    // get some default values from the layout
    bb layouter = new bb();

    options.a(SCOPE_KEY, new String[]{ALL_EDGES_ID, SELECTED_EDGES_ID,
        AT_SELECTED_NODES_ID},
        0);
    options.a(USE_SELECTED_EDGES_AS_MASTER_KEY, false);
    options.a(CONSIDER_EDGE_DIRECTION_KEY, layouter.b());
    options.a(USE_ADAPTIVE_LINE_DISTANCE_KEY, layouter.a_4());
    // Both distances are integer options limited to 0 to 50, with defaults truncated from bb's
    // values, so 10.7 would show as 10.
    options.a(LINE_DISTANCE_KEY, (int) layouter.f(), 0, 50);
    options.a(JOINS_ENDS_KEY, layouter.c());
    options.a(JOIN_DISTANCE_KEY, (int) layouter.d(), 0, 50);

    interRelations.a(JOINS_ENDS_KEY, Boolean.TRUE, JOIN_DISTANCE_KEY);

    return options;
  }

  public void run() {
    bA layouter = new ParallelEdgesStage(this);
    layouter.k();
    layouter.g(true);

    dh options = getOptions();
    // The cast throws ClassCastException if d() does not return a bb.
    readOptions((bb) layouter.d(), options);

    app.table.LayoutGraph graph = getGraph();
    applyEdgeFilter(graph, options);
    try {
      launchLayouter(layouter);
    } finally {
      restoreEdgeFilter(graph, options);
    }
  }

  protected void applyEdgeFilter(app.table.LayoutGraph graph, dh options) {

    // restrict edges to give router the behaviour of option
    String scope = options.l(SCOPE_KEY);

    // ALL_EDGES_ID installs nothing, leaving any existing bb.p_2 provider in effect. Every
    // replacement is preceded by backupDataProvider so restoreEdgeFilter can put the old provider
    // back.
    if (scope.equals(AT_SELECTED_NODES_ID)) {
      // allow only edges which are connected to a selected node
      a.e.x nodes = Selections.selectedNodes(graph);
      backupDataProvider(graph, bb.p_2);
      graph.addDataProvider(bb.p_2, new ParallelEdgesScopeFilter(this, nodes));
    } else if (scope.equals(SELECTED_EDGES_ID)) {
      // allow only selected edges
      backupDataProvider(graph, bb.p_2);
      graph.addDataProvider(bb.p_2, Selections.selectionLookup(graph));
    }

    // handle master edges concept
    if (options.k(USE_SELECTED_EDGES_AS_MASTER_KEY)) {
      backupDataProvider(graph, bb.o);
      graph.addDataProvider(bb.o, Selections.selectionLookup(graph));
    }
  }

  protected void restoreEdgeFilter(app.table.LayoutGraph graph, dh options) {
    // clean up dynamic types
    if (options.k(USE_SELECTED_EDGES_AS_MASTER_KEY)) {
      restoreDataProvider(graph, bb.o);
    }
    String scope = options.l(SCOPE_KEY);
    if (scope.equals(AT_SELECTED_NODES_ID) || scope.equals(SELECTED_EDGES_ID)) {
      restoreDataProvider(graph, bb.p_2);
    }
  }

  protected void readOptions(bb layouter, dh options) {
    // This value is always false, whatever the options hold.
    layouter.d(false);

    // apply the option values
    layouter.a(options.k(CONSIDER_EDGE_DIRECTION_KEY));
    layouter.b(options.k(USE_ADAPTIVE_LINE_DISTANCE_KEY));
    // c and b are overloaded. The int results of a_4 and the boolean results of k select different
    // setters.
    layouter.c(options.a_4(LINE_DISTANCE_KEY));
    layouter.c(options.k(JOINS_ENDS_KEY));
    layouter.b(options.a_4(JOIN_DISTANCE_KEY));
  }
}
