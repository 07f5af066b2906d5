/*
 * Builds the option set for routing edges and, on each run, turns the chosen option values into a
 * new ad set up with either an ac or an aY path finder and an a_ object. It then launches it with
 * an edge scope filter registered on the graph under ad.h. createOptions takes its defaults from
 * the object returned by b() on a throwaway ad. run calls configureRouting, then applyEdgeFilter,
 * then the launch, and calls restoreEdgeFilter in a finally block. The edgeFilterApplied field
 * links the apply and restore steps, so restore only undoes what apply installed.
 */
package app.routing;

import a.a.b7;
import a.a.k.aY;
import a.a.k.a_;
import a.a.k.ac;
import a.a.k.ad;
import a.h.aA;
import a.h.dQ;
import a.h.dh;
import a.h.dr;

/**
 * Layouter that uses the channel router to route the edges.
 */
public class ChannelEdgeRouter extends LayoutModule {
  protected static final String CHANNEL_EDGE_ROUTER_ID = "CHANNEL_EDGE_ROUTER";

  protected static final String LAYOUT_OPTIONS_KEY = "LAYOUT_OPTIONS";
  protected static final String PATHFINDER_KEY = "PATHFINDER";
  protected static final String ORTHOGONAL_PATTERN_FINDER_ID = "ORTHOGONAL_PATTERN_PATH_FINDER";
  protected static final String ORTHOGONAL_SHORTEST_PATH_FINDER_ID = "ORTHOGONAL_SHORTESTPATH_PATH_FINDER";

  protected static final String SCOPE_KEY = "SCOPE";
  protected static final String SCOPE_ALL_EDGES_ID = "SCOPE_ALL_EDGES";
  protected static final String SCOPE_SELECTED_EDGES_ID = "SCOPE_SELECTED_EDGES";
  protected static final String SCOPE_AT_SELECTED_NODES_ID = "SCOPE_AT_SELECTED_NODES";

  protected static final String MINIMUM_DISTANCE_KEY = "MINIMUM_DISTANCE";
  protected static final String GRID_ROUTING_KEY = "ACTIVATE_GRID_ROUTING";
  protected static final String GRID_SPACING_KEY = "GRID_SPACING";

  protected static final String COST_GROUP_KEY = "COST";
  protected static final String BEND_COST_FACTOR_KEY = "BEND_COST_FACTOR";
  protected static final String EDGE_CROSSING_COST_KEY = "EDGE_CROSSING_COST";
  protected static final String NODE_CROSSING_COST_KEY = "NODE_CROSSING_COST";

  /**
   * True only between an applyEdgeFilter call that registered its own filter and the next
   * restoreEdgeFilter call, so restore never removes a provider this module did not register.
   */
  private boolean edgeFilterApplied;

  /**
   * Creates a new instance.
   */
  public ChannelEdgeRouter() {
    super(CHANNEL_EDGE_ROUTER_ID);

    setRouterModule(true);
  }

  protected dh createOptions() {
    final dh options = new dh(getModuleName());
    final a.h.R interrelations = new a.h.R(options);

    final ad layouter = new ad();
    double defaultMinimumDistance;
    final boolean defaultGridRouting;
    double defaultGridSpacing;
    double defaultBendCostFactor;
    double defaultCrossingCost;
    double defaultNodeCost;

    // Defaults copy the values held by the b() object of a fresh ad when it is an ac. For an aY,
    // only distance, grid flag and spacing are read, and the costs are constants. Any other type
    // falls back to fixed values, for example minimum distance 10, grid on, spacing 20 and node
    // cost 20.
    if (layouter.b() instanceof ac) {
      final ac pathFinder = (ac) layouter.b();
      defaultMinimumDistance = pathFinder.a_4();
      defaultGridRouting = pathFinder.e();
      defaultGridSpacing = pathFinder.h();
      defaultBendCostFactor = pathFinder.k();
      defaultCrossingCost = pathFinder.b();
      defaultNodeCost = pathFinder.g();
    } else if (layouter.b() instanceof aY) {
      final aY pathFinder = (aY) layouter.b();
      defaultMinimumDistance = pathFinder.y();
      defaultGridRouting = pathFinder.s();
      defaultGridSpacing = pathFinder.v();
      // default values for shortest path finder
      defaultBendCostFactor = 1;
      defaultCrossingCost = 5;
      defaultNodeCost = 50;
    } else {
      defaultMinimumDistance = 10;
      defaultGridRouting = true;
      defaultGridSpacing = 20;
      defaultBendCostFactor = 1;
      defaultCrossingCost = 5;
      defaultNodeCost = 20;
    }

    // When b() is an aY, the PATHFINDER list starts at index 1
    // (ORTHOGONAL_SHORTEST_PATH_FINDER_ID). Otherwise it starts at index 0.
    final boolean defaultPatternFinder = layouter.b() instanceof aY;

    {
      final aA group = new aA();
      group.a("OptionGroup.title", LAYOUT_OPTIONS_KEY);
      final dQ pathFinder = group.a(options
          .a(PATHFINDER_KEY, new String[]{ORTHOGONAL_PATTERN_FINDER_ID,
              ORTHOGONAL_SHORTEST_PATH_FINDER_ID},
              defaultPatternFinder ? 1
                  : 0));
      group.a(options.a(SCOPE_KEY,
          new String[]{SCOPE_ALL_EDGES_ID, SCOPE_SELECTED_EDGES_ID,
              SCOPE_AT_SELECTED_NODES_ID}, 0));
      final dQ minimumDistance = group.a(options.a(MINIMUM_DISTANCE_KEY,
          defaultMinimumDistance));
      // The dr.x attribute of 4.0 is set on the minimum distance only when the default finder is
      // an aY, while grid spacing always gets 2.0.
      if (defaultPatternFinder) {
        minimumDistance.a(dr.x, new Double(4.0));
      }
      final dQ gridRouting = group.a(options.a(GRID_ROUTING_KEY, defaultGridRouting));
      final dQ gridSpacing = group.a(options.a(GRID_SPACING_KEY, defaultGridSpacing));
      gridSpacing.a(dr.x, new Double(2.0));

      interrelations.a(gridRouting, Boolean.TRUE, gridSpacing);

      final aA cost = new aA();
      cost.a("OptionGroup.title", COST_GROUP_KEY);
      final dQ bendCostFactor = cost.a(options.a(BEND_COST_FACTOR_KEY, defaultBendCostFactor));
      final dQ edgeCrossingCost = cost.a(options.a(EDGE_CROSSING_COST_KEY, defaultCrossingCost));
      final dQ nodeCrossingCost = cost.a(options.a(NODE_CROSSING_COST_KEY, defaultNodeCost));

      // All three cost options are registered on the same interrelations object against the
      // ORTHOGONAL_PATTERN_FINDER_ID value of the path finder choice.
      interrelations.a(pathFinder, ORTHOGONAL_PATTERN_FINDER_ID, bendCostFactor);
      interrelations.a(pathFinder, ORTHOGONAL_PATTERN_FINDER_ID, edgeCrossingCost);
      interrelations.a(pathFinder, ORTHOGONAL_PATTERN_FINDER_ID, nodeCrossingCost);
    }
    return options;
  }

  protected void run() {
    final ad layouter = new ad();
    final dh options = getOptions();

    // Configuration runs before the filter is installed. The finally block guarantees the filter
    // is removed even if the launch throws.
    configureRouting(layouter, options);

    final app.table.LayoutGraph graph = getGraph();

    applyEdgeFilter(graph, options);
    try {
      launchLayouter(layouter);
    } finally {
      restoreEdgeFilter(graph, options);
    }
  }

  /**
   * Applies a selected edge set as the scope for the routing. If
   * {@link #SCOPE_AT_SELECTED_NODES_ID} is selected, all edges connected to any selected node are
   * included automatically.
   */
  protected void applyEdgeFilter(final app.table.LayoutGraph graph, final dh options) {
    // A filter is installed only when nothing is registered under ad.h yet. An existing provider
    // is left in place, and edgeFilterApplied stays false so restore will not remove it. The final
    // else covers SCOPE_AT_SELECTED_NODES_ID and any other scope value.
    edgeFilterApplied = graph.getDataProvider(ad.h) == null;
    if (edgeFilterApplied) {
      if (options.c(SCOPE_KEY).equals(SCOPE_ALL_EDGES_ID)) {
        graph.addDataProvider(ad.h, new AllEdgesFilter(this));
      } else if (options.c(SCOPE_KEY).equals(SCOPE_SELECTED_EDGES_ID)) {
        graph.addDataProvider(ad.h, new SelectedEdgesFilter(this, graph));
      } else {
        graph.addDataProvider(ad.h, new EdgesAtSelectedNodesFilter(this, graph));
      }
    }
  }

  /**
   * Removes the edge filter if one was installed by {@link #applyEdgeFilter(app.table.LayoutGraph,dh)}.
   */
  protected void restoreEdgeFilter(final app.table.LayoutGraph graph, final dh options) {
    if (edgeFilterApplied) {
      // The flag is cleared before removal, so a second restore call does nothing.
      edgeFilterApplied = false;
      graph.removeDataProvider(ad.h);
    }
  }

  /**
   * Configures the specified channel edge router instance with the values based on the current
   * values of the options.
   */
  protected void configureRouting(final ad layouter, final dh options) {
    final b7 pathFinder;
    // Choosing ORTHOGONAL_PATTERN_FINDER_ID builds an ac through configureShortestPathRouting, and
    // any other value builds an aY through configurePatternRouting. The result replaces the finder
    // on the passed layouter.
    if (options.c(PATHFINDER_KEY).equals(ORTHOGONAL_PATTERN_FINDER_ID)) {
      final ac shortestPathFinder = new ac();
      configureShortestPathRouting(shortestPathFinder, options);
      pathFinder = shortestPathFinder;
    } else {
      final aY patternFinder = new aY();
      configurePatternRouting(patternFinder, options);
      pathFinder = patternFinder;
    }
    layouter.c(pathFinder);

    // The a_ object receives the same ad.h key, minimum distance, grid flag and grid spacing that
    // the chosen path finder receives.
    final a_ gridSettings = new a_();
    gridSettings.a(ad.h);
    gridSettings.b(options.d(MINIMUM_DISTANCE_KEY));
    gridSettings.a(options.k(GRID_ROUTING_KEY));
    gridSettings.a(options.d(GRID_SPACING_KEY));
    layouter.b(gridSettings);
  }

  private void configurePatternRouting(final aY patternFinder, final dh options) {
    patternFinder.b(ad.h);
    // The int casts truncate, so a minimum distance of 10.9 becomes 10. Of the cost options, only
    // the edge crossing cost reaches the aY.
    patternFinder.b((int) options.d(MINIMUM_DISTANCE_KEY));
    patternFinder.g(options.k(GRID_ROUTING_KEY));
    patternFinder.d((int) options.d(GRID_SPACING_KEY));
    patternFinder.b(options.d(EDGE_CROSSING_COST_KEY));
  }

  private void configureShortestPathRouting(final ac shortestPathFinder,
                                                   final dh options) {
    shortestPathFinder.a(ad.h);
    shortestPathFinder.d(options.d(MINIMUM_DISTANCE_KEY));
    shortestPathFinder.a(options.k(GRID_ROUTING_KEY));
    shortestPathFinder.e(options.d(GRID_SPACING_KEY));
    shortestPathFinder.f(options.d(BEND_COST_FACTOR_KEY));
    shortestPathFinder.b(options.d(EDGE_CROSSING_COST_KEY));
    shortestPathFinder.a(options.d(NODE_CROSSING_COST_KEY));
    // This value is fixed at 0.0 and is not taken from any option.
    shortestPathFinder.c(0.0);
  }
}
