/*
 * Computes snapping for a drag that moves nodes, edge bends and edge ports in a graph view. setup
 * must run first. It records the moving items and gathers candidate nodes, then builds guide lines
 * from their layouts, table rows and columns and edge segments, and clips those guides at node
 * sides. It also precomputes sorted alignment events and the axis-parallel segment pairs.
 * snapPoint then tests the pointer against all of these, shifting each moving item by the
 * pointer's offset from the drag origin, and hands every candidate to the base class's chooseSnap.
 * reset drops all per-drag state, after which snapPoint returns its argument unchanged.
 */
package app.table;

import app.geom.Point;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.GraphFlags;
import app.graph.Node;
import app.graph.NodeMap;
import app.table.layout.TableColumn;
import app.table.layout.TableLayout;
import app.table.layout.TableRow;
import app.util.Keys;
import app.util.SequenceCell;
import app.util.SortedSequence;
import app.util.Sorting;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SnapGuideLayer extends SnapSupport {
   /**
    * Nodes being dragged, copied from setup's second argument; their incident edges feed the
    * sweeps and their bounds are tested against guides in snapPoint.
    */
   private Set sourceNodes;
   /**
    * Bends owned by the moving BendItems, used by collectNodeSnaps to tell a moving bend from one
    * that stays put.
    */
   private Set sourceKeys;
   /**
    * Bounds per moving node, looked up in snapPoint as Rectangle2D.Double; nodes without a usable
    * entry are skipped there.
    */
   private NodeMap nodeBounds;
   /**
    * Guides matched against moved node bounds in snapPoint; filled from the first collection
    * passed to addGuides.
    */
   private List nodeGuides;
   /**
    * Guides matched against spacing pairs and, with includeTargets, against moving items; filled
    * from the second collection of addGuides.
    */
   private List itemGuides;
   private static final double SNAP_RANGE = 10.0;
   private static final double DEFAULT_GAP = 20.0;
   private boolean showAnchors;
   private boolean showGuides = true;
   /**
    * Gap for extra distance guides around node sides; used only when greater than zero and read
    * only while setup builds guides.
    */
   private double primarySpread;
   /**
    * The negative default turns these guides off; zero is accepted by addItemGuides and puts the
    * distance guides on the node sides themselves, while addPairGuides needs a value above zero.
    */
   private double secondarySpread = -1.0;
   private double auxSpread;
   private boolean useEdgeGuides;
   private boolean useCenterGuides = true;
   /**
    * Alignment events sorted by the pointer x (or y) at which a moving item lines up with a
    * neighbour; searched by addNearestEvents.
    */
   private SortedSequence horizontalEvents;
   private SortedSequence verticalEvents;
   private boolean snapEnabled;
   private boolean includeTargets;
   /**
    * Filled by collectCandidates from the moving nodes; guides come only from these nodes, and
    * edge ends at nodes outside this set become KIND_FIXED port items.
    */
   private Set candidateNodes;
   private boolean horizontalSnap = true;
   private boolean verticalSnapFlag = true;
   /**
    * Segment pairs tried against guides on every snapPoint call; sweepSpacing always recreates it,
    * so after setup it is never null.
    */
   private ArrayList spacingPairs;
   private boolean spacingEnabled;
   private boolean initialized;
   private static final boolean ENABLED_FLAG = true;
   private double guideMargin = 40.0;
   /**
    * The moving BendItems given to setup, kept by reference; snapPoint also iterates them as
    * SnapItems when includeTargets is set.
    */
   private Collection movingItems;
   /**
    * PortItems for moving edge ends, kept by reference and indexed by port in indexItems.
    */
   private Collection anchors;
   /**
    * Private and never reassigned, so clipGuidesAtNodes always runs at the end of addGuides.
    */
   private boolean useBoundaryGuides = true;
   private boolean autoSnap;
   /**
    * Grid spacing handed to the GridSnapResult that buildOverlay creates when autoSnap is on.
    */
   private double guideSpacing = 10.0;
   public static final byte KIND_START = 0;
   public static final byte KIND_MIDDLE = 1;
   public static final byte KIND_END = 2;
   public static final byte KIND_FIXED = 3;
   private static final double DEFAULT_LIMIT = 60.0;

   public SnapGuideLayer() {
      this(null);
   }

   public SnapGuideLayer(ViewMode mode) {
      super(mode);
   }

   public boolean isInitialized() {
      return this.initialized;
   }

   public double getGuideMargin() {
      return this.guideMargin;
   }

   /**
    * Read only while setup builds guides, so a new margin applies from the next setup.
    */
   public void setGuideMargin(double margin) {
      this.guideMargin = margin;
   }

   public boolean isVerticalSnap() {
      return this.verticalSnapFlag;
   }

   /**
    * Gates collectNodeSnaps during setup; changing it mid-drag has no effect until the next setup.
    */
   public void setVerticalSnap(boolean enabled) {
      this.verticalSnapFlag = enabled;
   }

   public boolean isSpacingEnabled() {
      return this.spacingEnabled;
   }

   /**
    * Read in sweepSpacing during setup; when off, the pair list stays empty unless pairs are added
    * by hand.
    */
   public void setSpacingEnabled(boolean enabled) {
      this.spacingEnabled = enabled;
   }

   public boolean isHorizontalSnap() {
      return this.horizontalSnap;
   }

   /**
    * Gates sweepHorizontal during setup, which fills both the x and the y event sequences.
    */
   public void setHorizontalSnap(boolean enabled) {
      this.horizontalSnap = enabled;
   }

   public boolean isIncludeTargets() {
      return this.includeTargets;
   }

   /**
    * Read on every snapPoint call, so it takes effect immediately.
    */
   public void setIncludeTargets(boolean include) {
      this.includeTargets = include;
   }

   public boolean isSnapEnabled() {
      return this.snapEnabled;
   }

   /**
    * Read on every snapPoint call; enables the axis-lock candidate.
    */
   public void setSnapEnabled(boolean enabled) {
      this.snapEnabled = enabled;
   }

   public boolean isUseCenterGuides() {
      return this.useCenterGuides;
   }

   public void setUseCenterGuides(boolean use) {
      this.useCenterGuides = use;
   }

   public boolean isUseEdgeGuides() {
      return this.useEdgeGuides;
   }

   public void setUseEdgeGuides(boolean use) {
      this.useEdgeGuides = use;
   }

   public double getAuxSpread() {
      return this.auxSpread;
   }

   /**
    * Only values above zero produce guides, and only when setup runs.
    */
   public void setAuxSpread(double spread) {
      this.auxSpread = spread;
   }

   public double getPrimarySpread() {
      return this.primarySpread;
   }

   /**
    * Only values above zero produce guides, and only when setup runs.
    */
   public void setPrimarySpread(double spread) {
      this.primarySpread = spread;
   }

   public double getSecondarySpread() {
      return this.secondarySpread;
   }

   /**
    * Any value of zero or more enables the node distance guides on the next setup.
    */
   public void setSecondarySpread(double spread) {
      this.secondarySpread = spread;
   }

   public boolean isShowAnchors() {
      return this.showAnchors;
   }

   public void setShowAnchors(boolean show) {
      this.showAnchors = show;
   }

   public boolean isShowGuides() {
      return this.showGuides;
   }

   public void setShowGuides(boolean show) {
      this.showGuides = show;
   }

   public boolean isAutoSnap() {
      return this.autoSnap;
   }

   /**
    * Read once in setup to decide whether a grid overlay result is added.
    */
   public void setAutoSnap(boolean enabled) {
      this.autoSnap = enabled;
   }

   public double getGuideSpacing() {
      return this.guideSpacing;
   }

   public void setGuideSpacing(double spacing) {
      this.guideSpacing = spacing;
   }

   /**
    * Arguments are the drag origin, moving nodes, moving BendItems, moving PortItems and per-node
    * bounds. The steps depend on each other: candidateNodes must exist before addGuides and before
    * the sweeps, because resolveEndpoint and collectNodeSnaps read it, and both event sequences
    * must exist before sweepHorizontal and collectNodeSnaps insert into them. The item and anchor
    * collections are stored as given, so later changes to them are seen by snapPoint.
    */
   public void setup(Point dragOrigin, Collection movingNodes, Collection bendItems, Collection portItems, NodeMap bounds) {
      boolean branchFlag = TextLayout.branchFlag;
      super.initialize();
      this.setOrigin(dragOrigin);
      this.sourceNodes = new HashSet(movingNodes);
      this.sourceKeys = new HashSet(bendItems.size());
      this.movingItems = bendItems;
      this.anchors = portItems;
      Iterator it = bendItems.iterator();

      while(it.hasNext()) {
         BendItem item = (BendItem)it.next();
         this.sourceKeys.add(item.getBend());
         if (branchFlag) {
            break;
         }
      }

      this.nodeBounds = bounds;
      // Capacity is the number of nodes not being moved, but never less than 32.
      this.candidateNodes = new HashSet(Math.max(32, this.getView().getGraph().nodeCount() - movingNodes.size()));
      this.collectCandidates(movingNodes, this.candidateNodes);
      this.nodeGuides = new ArrayList();
      this.itemGuides = new ArrayList();
      this.addGuides(this.nodeGuides, this.itemGuides);
      this.horizontalEvents = new SortedSequence();
      this.verticalEvents = new SortedSequence();
      this.sweepHorizontal();
      this.collectNodeSnaps();
      this.sweepSpacing();
      if (this.autoSnap) {
         SnapResult overlay = this.buildOverlay(dragOrigin, movingNodes, bendItems, portItems, bounds);
         if (overlay != null) {
            this.addSnapResult(overlay);
         }
      }

      // Set last, so snapPoint keeps returning the raw point until every structure above exists.
      this.initialized = true;
   }

   /**
    * Afterwards snapPoint returns its input until setup runs again; removePair tolerates the null
    * pair list, addPair does not.
    */
   public void reset() {
      super.reset();
      this.initialized = false;
      this.sourceNodes = null;
      this.sourceKeys = null;
      this.nodeBounds = null;
      this.movingItems = null;
      this.anchors = null;
      this.nodeGuides = null;
      this.itemGuides = null;
      this.candidateNodes = null;
      this.spacingPairs = null;
      this.verticalEvents = null;
      this.horizontalEvents = null;
   }

   /**
    * Returns null when neither nodes nor bends move. Each moving node becomes a grid item at its
    * center with its width and height. Bends become unit-size items that keep their fixed-axis
    * flags, and only when no node moves. The anchors and bounds arguments are not read.
    */
   protected SnapResult buildOverlay(Point dragOrigin, Collection movingNodes, Collection bendItems, Collection portItems, NodeMap bounds) {
      boolean branchFlag = TextLayout.branchFlag;
      if (movingNodes.isEmpty() && bendItems.isEmpty()) {
         return null;
      } else {
         ArrayList grids = new ArrayList();
         Iterator nodeIt = movingNodes.iterator();

         while(nodeIt.hasNext()) {
            Node node = (Node)nodeIt.next();
            ViewGraph graph = (ViewGraph)node.getGraph();
            grids.add(new SnapGrid(graph.getCenter(node), graph.getWidth(node), graph.getHeight(node)));
            if (branchFlag) {
               break;
            }
         }

         if (movingNodes.isEmpty()) {
            Iterator bendIt = bendItems.iterator();

            while(bendIt.hasNext()) {
               BendItem item = (BendItem)bendIt.next();
               grids.add(new SnapGrid(item.getLocation(), item.isFixedX(), item.isFixedY(), 1.0, 1.0));
               if (branchFlag) {
                  break;
               }
            }
         }

         return new GridSnapResult(1.0, this.getView(), this.guideSpacing, dragOrigin, grids);
      }
   }

   /**
    * Although gated by horizontalSnap, it fills both event sequences. For each queued edge it
    * walks the path forward, adding an event when an item free on an axis follows one fixed on it,
    * then walks the bends backward for the mirror case. An event's value is origin plus the fixed
    * coordinate minus the free one: with origin x 50, fixed x 200 and moving bend x 180 the event
    * sits at 70, and a pointer at 70 moves the bend by 20 onto 200.
    */
   private void sweepHorizontal() {
      boolean branchFlag = TextLayout.branchFlag;
      if (this.horizontalSnap) {
         Set edges = new HashSet(Math.min(32, this.sourceKeys.size()));
         HashMap itemsByBend = new HashMap(this.sourceKeys.size());
         HashMap itemsByPort = new HashMap(this.anchors.size());
         this.indexItems(itemsByBend, itemsByPort, edges);
         ViewGraph graph = this.getView().getGraph();
         Iterator it = edges.iterator();

         label94:
         while(true) {
            if (it.hasNext()) {
               Edge edge = (Edge)it.next();
               SnapItem[] path = this.buildPath(graph.getEdgeView(edge), itemsByBend, itemsByPort);
               int i = 1;

               label104:
               while(true) {
                  if (i >= path.length) {
                     // walk back from the target end over the bends
                     int j = path.length - 2;

                     do {
                        if (j < 1) {
                           continue label94;
                        }

                        // Index runs from length-2 down to 1, so j always names a bend and the
                        // BendItem cast holds; the two endpoints were already paired in the
                        // forward pass.
                        SnapItem neighbour = path[j + 1];
                        BendItem bend = (BendItem)path[j];
                        double dx = neighbour.getLocation().x - bend.getLocation().x;
                        double dy = neighbour.getLocation().y - bend.getLocation().y;
                        if (branchFlag) {
                           break label104;
                        }

                        if (!bend.isFixedX() && neighbour.isFixedX()) {
                           this.horizontalEvents.insert(new AlignmentEvent(this.getOrigin().x + dx, neighbour, bend));
                        }

                        if (!bend.isFixedY() && neighbour.isFixedY()) {
                           this.verticalEvents.insert(new AlignmentEvent(this.getOrigin().y + dy, neighbour, bend));
                        }

                        --j;
                     } while(!branchFlag);

                     return;
                  }

                  SnapItem neighbour = path[i - 1];
                  SnapItem item = path[i];
                  double dx = neighbour.getLocation().x - item.getLocation().x;
                  double dy = neighbour.getLocation().y - item.getLocation().y;
                  if (branchFlag) {
                     break;
                  }

                  // Neighbours that share the same fixed state on an axis add no event for it.
                  if (!item.isFixedX() && neighbour.isFixedX()) {
                     this.horizontalEvents.insert(new AlignmentEvent(this.getOrigin().x + dx, neighbour, item));
                  }

                  if (!item.isFixedY() && neighbour.isFixedY()) {
                     this.verticalEvents.insert(new AlignmentEvent(this.getOrigin().y + dy, neighbour, item));
                  }

                  ++i;
                  if (branchFlag) {
                     break label94;
                  }
               }
            }

            return;
         }
      }
   }

   /**
    * An end at a node outside candidateNodes becomes a new KIND_FIXED port item at the port
    * location. Otherwise the anchor indexed for that port in itemsByPort is reused, and without one a
    * KIND_START item is made at the port location. The source and target branches differ only in
    * which node they test.
    */
   private SnapItem resolveEndpoint(EdgePort port, Map itemsByPort) {
      if (port == port.getEdgeView().getSourcePort()) {
         if (!this.candidateNodes.contains(port.getEdgeView().getEdge().getSource())) {
            return new PortItem(port, port.getLocation(), KIND_FIXED);
         }

         if (!itemsByPort.isEmpty()) {
            SnapItem item = (SnapItem)itemsByPort.get(port);
            if (item != null) {
               return item;
            }
         }

         return new PortItem(port, port.getLocation(), KIND_START);
      } else if (!this.candidateNodes.contains(port.getEdgeView().getEdge().getTarget())) {
         return new PortItem(port, port.getLocation(), KIND_FIXED);
      } else {
         if (!itemsByPort.isEmpty()) {
            SnapItem item = (SnapItem)itemsByPort.get(port);
            if (item != null) {
               return item;
            }
         }

         return new PortItem(port, port.getLocation(), KIND_START);
      }
   }

   /**
    * Records path segments that can shift sideways as a unit. A segment with equal x, nonzero
    * length or differing y flags qualifies when neither end is fixed in x. A segment with equal y
    * qualifies when neither end is fixed in y. A zero-length segment whose ends share both flags
    * is skipped. createPair applies the same test to one pair.
    */
   private void sweepSpacing() {
      boolean branchFlag = TextLayout.branchFlag;
      // Created before the flag check, so snapPoint always finds a list after setup.
      this.spacingPairs = new ArrayList();
      if (this.spacingEnabled) {
         HashMap itemsByBend = new HashMap(this.sourceKeys.size());
         HashMap itemsByPort = new HashMap(this.anchors.size());
         Set edges = new HashSet(Math.min(32, this.sourceKeys.size()));
         this.indexItems(itemsByBend, itemsByPort, edges);
         ViewGraph graph = this.getView().getGraph();
         Iterator it = edges.iterator();

         label82:
         while(true) {
            if (it.hasNext()) {
               Edge edge = (Edge)it.next();
               SnapItem[] path = this.buildPath(graph.getEdgeView(edge), itemsByBend, itemsByPort);
               int i = 1;

               label92:
               while(i < path.length) {
                  SnapItem first = path[i - 1];
                  SnapItem second = path[i];
                  double dx = first.getLocation().x - second.getLocation().x;
                  double dy = first.getLocation().y - second.getLocation().y;
                  if (branchFlag) {
                     break;
                  }

                  if (dx != 0.0 || dy == 0.0 && first.isFixedY() == second.isFixedY()) {
                     if (dy == 0.0 && (dx != 0.0 || first.isFixedX() != second.isFixedX()) && !first.isFixedY() && !second.isFixedY()) {
                        this.spacingPairs.add(new SegmentPair(first, second));
                     }
                  } else if (!first.isFixedX() && !second.isFixedX()) {
                     this.spacingPairs.add(new SegmentPair(first, second));
                     if (branchFlag) {
                        break label92;
                     }
                  }

                  ++i;
                  if (branchFlag) {
                     break label82;
                  }
               }
               continue;
            }

            return;
         }
      }
   }

   /**
    * Fills itemsByBend with bend to BendItem and itemsByPort with port to PortItem. When edges is not null it
    * also collects the edges to sweep: edges of moving bends, every in and out edge of each moving
    * node, and edges of anchors not fixed on both axes. addEdgeGuides passes null because it walks
    * every edge anyway.
    */
   private void indexItems(Map itemsByBend, Map itemsByPort, Set edges) {
      boolean branchFlag = TextLayout.branchFlag;
      Iterator it = this.movingItems.iterator();

      while(true) {
         if (it.hasNext()) {
            BendItem bendItem = (BendItem)it.next();
            itemsByBend.put(bendItem.getBend(), bendItem);
            if (branchFlag) {
               break;
            }

            if (edges != null) {
               edges.add(bendItem.getBend().getEdge());
            }

            if (!branchFlag) {
               continue;
            }
         }

         if (edges != null) {
            Iterator nodeIt = this.sourceNodes.iterator();

            label62:
            while(true) {
               if (!nodeIt.hasNext()) {
                  break;
               }

               Node node = (Node)nodeIt.next();
               Edge edge = node.firstInEdge();

               while(edge != null) {
                  edges.add(edge);
                  edge = edge.nextInEdge();
                  if (branchFlag) {
                     break label62;
                  }

                  if (branchFlag) {
                     break;
                  }
               }

               edge = node.firstOutEdge();

               while(edge != null) {
                  edges.add(edge);
                  edge = edge.nextOutEdge();
                  if (branchFlag) {
                     break label62;
                  }

                  if (branchFlag) {
                     break;
                  }
               }
            }
         }

         it = this.anchors.iterator();

         while(it.hasNext()) {
            PortItem portItem = (PortItem)it.next();
            // The edge of a port fixed on both axes is not queued, but the port is still put in
            // itemsByPort so buildPath reuses its item.
            if ((!portItem.isFixedX() || !portItem.isFixedY()) && edges != null) {
               edges.add(portItem.getPort().getEdgeView().getEdge());
            }

            itemsByPort.put(portItem.getPort(), portItem);
            if (branchFlag) {
               break;
            }
         }

         return;
      }
   }

   /**
    * Item chain of length bendCount+2: source end at 0, the bends in order, target end last. A
    * moving bend reuses its BendItem from itemsByBend; any other bend gets a new KIND_START item at its
    * current coordinates.
    */
   private SnapItem[] buildPath(EdgeView edgeView, Map itemsByBend, Map itemsByPort) {
      boolean branchFlag = TextLayout.branchFlag;
      SnapItem[] path = new SnapItem[edgeView.bendCount() + 2];
      path[0] = this.resolveEndpoint(edgeView.getSourcePort(), itemsByPort);
      int i = 1;
      BendCursor cursor = edgeView.bends();

      while(cursor.ok()) {
         BendItem item = (BendItem)itemsByBend.get(cursor.bend());
         if (branchFlag) {
            return path;
         }

         if (item == null) {
            item = new BendItem(cursor.bend(), new Point(cursor.bend().getX(), cursor.bend().getY()), KIND_START);
         }

         path[i++] = item;
         cursor.next();
         if (branchFlag) {
            break;
         }
      }

      path[path.length - 1] = this.resolveEndpoint(edgeView.getTargetPort(), itemsByPort);
      return path;
   }

   /**
    * Needs setup to have run, since spacingPairs is null before it and after reset.
    */
   public void addPair(SegmentPair pair) {
      this.spacingPairs.add(pair);
   }

   /**
    * Returns the new pair, already added to spacingPairs, or null when the segment fails the
    * sweepSpacing test. For example (10,0) and (10,30), both free in x, give a pair, while (10,0)
    * and (20,30) give null because neither coordinate matches.
    */
   public SegmentPair createPair(SnapItem first, SnapItem second) {
      SegmentPair pair = null;
      double dx = second.getLocation().x - first.getLocation().x;
      double dy = second.getLocation().y - first.getLocation().y;
      if (dx != 0.0 || dy == 0.0 && first.isFixedY() == second.isFixedY()) {
         if (dy == 0.0 && (dx != 0.0 || first.isFixedX() != second.isFixedX()) && !first.isFixedY() && !second.isFixedY()) {
            pair = new SegmentPair(first, second);
            this.spacingPairs.add(pair);
         }
      } else if (!first.isFixedX() && !second.isFixedX()) {
         pair = new SegmentPair(first, second);
         this.spacingPairs.add(pair);
      }

      return pair;
   }

   /**
    * Checks both the pair and the list for null, so it can be called after reset.
    */
   public void removePair(SegmentPair pair) {
      if (pair != null && this.spacingPairs != null) {
         this.spacingPairs.remove(pair);
      }

   }

   /**
    * Gated by the vertical snap flag, yet fills both sequences. For each edge of a moving node it
    * finds the neighbour of the moving end. On a bendless edge that is the far port, if its node
    * is a candidate; otherwise it is the nearest bend, if that bend is not moving. It then adds x
    * and y events that bring the moving end onto that neighbour, valued as in sweepHorizontal.
    */
   private void collectNodeSnaps() {
      if (this.verticalSnapFlag) {
         ViewGraph graph = this.getView().getGraph();
         Iterator it = this.sourceNodes.iterator();

         while(it.hasNext()) {
            Node node = (Node)it.next();

            // incoming edges: the moving end is the target port
            for(Edge edge = node.firstInEdge(); edge != null; edge = edge.nextInEdge()) {
               EdgeView edgeView = graph.getEdgeView(edge);
               SnapItem neighbour = null;
               if (edgeView.bendCount() == 0) {
                  if (this.candidateNodes.contains(edge.getSource())) {
                     neighbour = new PortItem(edgeView.getSourcePort(), graph.getSourcePoint(edge), KIND_START);
                  }
               } else {
                  Bend bend = edgeView.getLastBend();
                  // Bends in sourceKeys are moving items themselves, so no alignment target is
                  // taken from them.
                  if (!this.sourceKeys.contains(bend)) {
                     neighbour = new BendItem(bend, bend.getLocation(), KIND_START);
                  }
               }

               if (neighbour != null) {
                  Point endPoint = graph.getTargetPoint(edge);
                  PortItem endItem = new PortItem(edgeView.getTargetPort(), endPoint, KIND_FIXED);
                  this.horizontalEvents.insert(new AlignmentEvent(this.getOrigin().x + (neighbour.getLocation().x - endPoint.x), neighbour, endItem));
                  this.verticalEvents.insert(new AlignmentEvent(this.getOrigin().y + (neighbour.getLocation().y - endPoint.y), neighbour, endItem));
               }
            }

            // outgoing edges: the moving end is the source port
            for(Edge edge = node.firstOutEdge(); edge != null; edge = edge.nextOutEdge()) {
               EdgeView edgeView = graph.getEdgeView(edge);
               SnapItem neighbour = null;
               if (edgeView.bendCount() == 0) {
                  if (this.candidateNodes.contains(edge.getTarget())) {
                     neighbour = new PortItem(edgeView.getTargetPort(), graph.getTargetPoint(edge), KIND_START);
                  }
               } else {
                  Bend bend = edgeView.getFirstBend();
                  if (!this.sourceKeys.contains(bend)) {
                     neighbour = new BendItem(bend, bend.getLocation(), KIND_START);
                  }
               }

               if (neighbour != null) {
                  Point endPoint = graph.getSourcePoint(edge);
                  PortItem endItem = new PortItem(edgeView.getSourcePort(), endPoint, KIND_FIXED);
                  this.horizontalEvents.insert(new AlignmentEvent(this.getOrigin().x + (neighbour.getLocation().x - endPoint.x), neighbour, endItem));
                  this.verticalEvents.insert(new AlignmentEvent(this.getOrigin().y + (neighbour.getLocation().y - endPoint.y), neighbour, endItem));
               }
            }
         }
      }
   }

   /**
    * Side guides reach guideMargin past the box and carry a kind that addSnapHit matches against
    * the opposite side of the moved node. The kind 2 guide at this top meets the moved bottom,
    * kind 1 at this bottom the moved top, kind 8 at the left the moved right, and kind 4 at the
    * right the moved left. Table layouts first get row and column guides.
    */
   protected void addItemGuides(Node node, TextLayout layout, Collection nodeGuides, Collection itemGuides) {
      boolean branchFlag = TextLayout.branchFlag;
      if (layout instanceof TableLayout) {
         this.addShapeGuides(node, (TableLayout)layout, nodeGuides, itemGuides);
      }

      double centerX = layout.getCenterX();
      double centerY = layout.getCenterY();
      double left = layout.getX();
      double width = layout.getWidth();
      double top = layout.getY();
      double height = layout.getHeight();
      double right = left + width;
      double bottom = top + height;
      Object verticalKey = Keys.of(node, Boolean.TRUE);
      Object horizontalKey = Keys.of(node, Boolean.FALSE);
      double margin = this.guideMargin;
      // Weight 0.9 lets these abutting guides score above the 0.5 same-side guides further down
      // when both are equally close.
      nodeGuides.add(new LineGuide((byte)0, (byte)2, new Point(centerX, top), left - margin, right + margin, horizontalKey, 0.9));
      nodeGuides.add(new LineGuide((byte)0, (byte)1, new Point(centerX, bottom), left - margin, right + margin, horizontalKey, 0.9));
      nodeGuides.add(new LineGuide((byte)1, (byte)8, new Point(left, centerY), top - margin, bottom + margin, verticalKey, 0.9));
      nodeGuides.add(new LineGuide((byte)1, (byte)4, new Point(right, centerY), top - margin, bottom + margin, verticalKey, 0.9));
      double primaryGap = this.primarySpread;
      // Worked case: top at y 100 and primarySpread 20 give a kind 2 guide at y 80, so the moved
      // bottom snaps 20 above this node.
      if (primaryGap > 0.0) {
         nodeGuides.add(new DistanceGuide((byte)0, (byte)2, new Point(centerX, top - primaryGap), left - margin, right + margin, horizontalKey, 0.95, primaryGap));
         nodeGuides.add(new DistanceGuide((byte)0, (byte)1, new Point(centerX, bottom + primaryGap), left - margin, right + margin, horizontalKey, 0.95, primaryGap));
         nodeGuides.add(new DistanceGuide((byte)1, (byte)8, new Point(left - primaryGap, centerY), top - margin, bottom + margin, verticalKey, 0.95, primaryGap));
         nodeGuides.add(new DistanceGuide((byte)1, (byte)4, new Point(right + primaryGap, centerY), top - margin, bottom + margin, verticalKey, 0.95, primaryGap));
      }

      double secondaryGap = this.secondarySpread;
      // Tested with >= here, so zero places these guides on the sides; only a negative value such
      // as the default turns them off. They go to the second collection.
      if (secondaryGap >= 0.0) {
         itemGuides.add(new DistanceGuide((byte)0, (byte)2, new Point(centerX, top - secondaryGap), left - margin, right + margin, horizontalKey, 0.95, secondaryGap));
         itemGuides.add(new DistanceGuide((byte)0, (byte)1, new Point(centerX, bottom + secondaryGap), left - margin, right + margin, horizontalKey, 0.95, secondaryGap));
         itemGuides.add(new DistanceGuide((byte)1, (byte)8, new Point(left - secondaryGap, centerY), top - margin, bottom + margin, verticalKey, 0.95, secondaryGap));
         itemGuides.add(new DistanceGuide((byte)1, (byte)4, new Point(right + secondaryGap, centerY), top - margin, bottom + margin, verticalKey, 0.95, secondaryGap));
      }

      // Center lines use the shorter constructor without a start and end range, and the same
      // objects are added to both collections.
      LineGuide horizontalCenter = new LineGuide((byte)0, (byte)16, new Point(centerX, centerY), horizontalKey, 1.0);
      LineGuide verticalCenter = new LineGuide((byte)1, (byte)16, new Point(centerX, centerY), verticalKey, 1.0);
      nodeGuides.add(horizontalCenter);
      nodeGuides.add(verticalCenter);
      itemGuides.add(horizontalCenter);
      itemGuides.add(verticalCenter);
      // Same-side guides: kind 1 at the top meets the moved top and kind 4 at the left the moved
      // left, aligning sides instead of abutting them.
      nodeGuides.add(new LineGuide((byte)0, (byte)1, new Point(centerX, top), horizontalKey, 0.5));
      nodeGuides.add(new LineGuide((byte)0, (byte)2, new Point(centerX, bottom), horizontalKey, 0.5));
      nodeGuides.add(new LineGuide((byte)1, (byte)4, new Point(left, centerY), verticalKey, 0.5));
      nodeGuides.add(new LineGuide((byte)1, (byte)8, new Point(right, centerY), verticalKey, 0.5));
      if (GraphFlags.level != 0) {
         TextLayout.branchFlag = !branchFlag;
      }

   }

   /**
    * Walks the table's row tree and then its column tree breadth first, with a queue, and
    * only leaf entries give guides. Each leaf row gets a horizontal kind 16 line at its center y
    * spanning its own x range. Each leaf column gets a vertical one at its center x spanning its y
    * range. All go into nodeGuides only.
    */
   protected void addShapeGuides(Node node, TableLayout layout, Collection nodeGuides, Collection itemGuides) {
      boolean branchFlag = TextLayout.branchFlag;
      Object verticalKey = Keys.of(node, Boolean.TRUE);
      Object horizontalKey = Keys.of(node, Boolean.FALSE);
      ArrayList queue = new ArrayList();
      queue.addAll(layout.getTable().getRows());

      while(!queue.isEmpty()) {
         if (branchFlag) {
            return;
         }

         TableRow row = (TableRow)queue.remove(0);
         if (row.getChildren().isEmpty()) {
            // leaf rows get a guide through their vertical center
            Rectangle2D rowBounds = row.getBounds();
            nodeGuides.add(new GuideLine((byte)0, (byte)16, new Point(rowBounds.getX(), rowBounds.getCenterY()), rowBounds.getX(), rowBounds.getMaxX(), horizontalKey, 0.9));
            continue;
         }

         queue.addAll(row.getChildren());
         if (branchFlag) {
            return;
         }
      }

      // The row loop only ends with the queue empty, so it is reused for the columns.
      queue.addAll(layout.getTable().getColumns());

      while(true) {
         while(!queue.isEmpty()) {
            TableColumn column = (TableColumn)queue.remove(0);
            if (column.getChildren().isEmpty()) {
               // leaf columns get a guide through their horizontal center
               Rectangle2D columnBounds = column.getBounds();
               nodeGuides.add(new GuideLine((byte)1, (byte)16, new Point(columnBounds.getCenterX(), columnBounds.getY()), columnBounds.getY(), columnBounds.getMaxY(), verticalKey, 0.9));
               if (branchFlag) {
                  return;
               }
            } else {
               queue.addAll(column.getChildren());
               if (branchFlag) {
                  return;
               }
            }
         }

         return;
      }
   }

   /**
    * Edge, node and collector guides are all gathered before clipGuidesAtNodes runs, so the
    * clipping trims every one of them. Both collectors get the candidate nodes and the view's
    * visible rectangle; the flag differs between them.
    */
   protected void addGuides(Collection nodeGuides, Collection itemGuides) {
      ViewGraph graph = this.getView().getGraph();
      if (this.useEdgeGuides) {
         this.addEdgeGuides(nodeGuides, itemGuides);
      }

      if (this.useCenterGuides) {
         this.addNodeGuides(nodeGuides, itemGuides);
      }

      if (this.showAnchors || this.showGuides) {
         (new AlignmentGuideCollector(this, graph, nodeGuides, itemGuides)).collect(graph, this.candidateNodes, this.getView().getVisibleRect().getBounds2D(), true);
         (new SpacingGuideCollector(this, graph, nodeGuides, itemGuides)).collect(graph, this.candidateNodes, this.getView().getVisibleRect().getBounds2D(), false);
      }

      if (this.useBoundaryGuides) {
         this.clipGuidesAtNodes(nodeGuides, itemGuides);
      }

   }

   /**
    * Each snappable candidate node gets box guides through addGuidesFor.
    */
   private void addNodeGuides(Collection nodeGuides, Collection itemGuides) {
      boolean branchFlag = TextLayout.branchFlag;
      ViewGraph graph = this.getView().getGraph();
      Iterator it = this.candidateNodes.iterator();

      while(it.hasNext()) {
         Node node = (Node)it.next();
         if (this.isSnappable(graph.getLayout(node))) {
            this.addGuidesFor(node, nodeGuides, itemGuides);
            if (branchFlag) {
               break;
            }
         }
      }

   }

   /**
    * Left and right sides of snappable candidate nodes become events in xEvents with a y span, and
    * top and bottom sides events in yEvents with an x span; leading marks the left or top side.
    * Guides of orientation 0 are added to xEvents and the others to yEvents, then each list is swept on
    * its own.
    */
   private void clipGuidesAtNodes(Collection nodeGuides, Collection itemGuides) {
      boolean branchFlag = TextLayout.branchFlag;
      if ((!nodeGuides.isEmpty() || !itemGuides.isEmpty()) && !this.candidateNodes.isEmpty()) {
         ViewGraph graph = this.getView().getGraph();
         List xEvents = new ArrayList();
         List yEvents = new ArrayList();
         Iterator it = this.candidateNodes.iterator();

         while(it.hasNext()) {
            Node node = (Node)it.next();
            TextLayout layout = graph.getLayout(node);
            if (!this.isSnappable(layout)) {
               continue;
            }

            xEvents.add(new NodeEdgeEvent(layout.getX(), layout.getY(), layout.getY() + layout.getHeight(), true));
            xEvents.add(new NodeEdgeEvent(layout.getX() + layout.getWidth(), layout.getY(), layout.getY() + layout.getHeight(), false));
            yEvents.add(new NodeEdgeEvent(layout.getY(), layout.getX(), layout.getX() + layout.getWidth(), true));
            yEvents.add(new NodeEdgeEvent(layout.getY() + layout.getHeight(), layout.getX(), layout.getX() + layout.getWidth(), false));
            if (branchFlag) {
               break;
            }
         }

         // Joining both collections in one set gives a guide held by both, such as the shared
         // center lines, a single pair of events.
         HashSet guides = new HashSet();
         guides.addAll(nodeGuides);
         guides.addAll(itemGuides);
         this.addGuideEvents(xEvents, yEvents, guides);
         this.sweepAndClip(xEvents);
         this.sweepAndClip(yEvents);
      }

   }

   /**
    * After sorting, the guides currently open are kept in a sequence ordered by
    * GuideEventComparator. A start event, which has no partner, inserts its guide; the matching
    * end event carries the start as partner and removes it. A node side visits the open guides
    * lying between the floor of its span start and the ceiling of its span end.
    */
   private void sweepAndClip(List events) {
      boolean branchFlag = TextLayout.branchFlag;
      Sorting.sort(events, null);
      SortedSequence openGuides = new SortedSequence(new GuideEventComparator(this));
      Iterator it = events.iterator();

      label103:
      while(true) {
         if (it.hasNext()) {
            SweepEvent event = (SweepEvent)it.next();
            if (event instanceof NodeEdgeEvent) {
               // a node side clips every open guide it crosses
               NodeEdgeEvent side = (NodeEdgeEvent)event;
               GuideEvent spanStart = new GuideEvent(null, 0.0, side.start, 0.0, null);
               GuideEvent spanEnd = new GuideEvent(null, 0.0, side.end, 0.0, null);
               if (openGuides.size() == 0) {
                  continue;
               }

               SequenceCell endCell = openGuides.ceiling(spanEnd);
               SequenceCell cell = openGuides.floor(spanStart);
               if (cell == null) {
                  cell = openGuides.firstCell();
                  if (branchFlag) {
                     cell = cell.next();
                  }
               } else {
                  cell = cell.next();
               }

               while(cell != endCell) {
                  GuideEvent openGuide = (GuideEvent)cell.getValue();
                  cell = cell.next();
                  if (branchFlag) {
                     continue label103;
                  }

                  // A leading side beyond the guide's anchor ends the guide there and closes it,
                  // so no later side moves that end. Worked case: guide anchored at 100 running 0
                  // to 300 and a node whose leading side is at 150 leave the guide ending at 150.
                  if (side.leading) {
                     if (!(side.position > openGuide.anchor)) {
                        continue;
                     }

                     openGuide.guide.clipEnd(side.position);
                     openGuides.remove(openGuide.cell);
                     openGuide.cell = null;
                     if (!branchFlag) {
                        continue;
                     }
                  }

                  // A trailing side before the anchor moves the start but leaves the guide open,
                  // so a later trailing side nearer the anchor clips it again; the start ends at
                  // the closest such side.
                  if (side.position < openGuide.anchor) {
                     openGuide.guide.clipStart(side.position);
                  }
               }
               continue;
            }

            GuideEvent guideEvent = (GuideEvent)event;
            if (guideEvent.partner == null) {
               guideEvent.cell = openGuides.insert(guideEvent);
               if (!branchFlag) {
                  continue;
               }
            }

            // When a leading side already closed the guide, its cell is null and the end event has
            // nothing to remove.
            if (guideEvent.partner.cell != null) {
               openGuides.remove(guideEvent.partner.cell);
               guideEvent.partner.cell = null;
               if (branchFlag) {
                  break;
               }
            }
            continue;
         }

         return;
      }

   }

   /**
    * Each guide gets a start event at getStart and an end event at getEnd that links back to the
    * start. A horizontal guide passes its anchor y then x and a vertical one x then y, so each is
    * keyed across the axis its list is swept along.
    */
   private void addGuideEvents(List xEvents, List yEvents, Collection guides) {
      boolean branchFlag = TextLayout.branchFlag;
      Iterator it = guides.iterator();

      while(it.hasNext()) {
         GuideLine guide = (GuideLine)it.next();
         Point anchor = guide.getAnchor();
         if (guide.getOrientation() == 0) {
            GuideEvent event = new GuideEvent(guide, guide.getStart(), anchor.y, anchor.x, null);
            xEvents.add(event);
            event = new GuideEvent(guide, guide.getEnd(), anchor.y, anchor.x, event);
            xEvents.add(event);
            if (!branchFlag) {
               continue;
            }
         }

         GuideEvent event = new GuideEvent(guide, guide.getStart(), anchor.x, anchor.y, null);
         yEvents.add(event);
         event = new GuideEvent(guide, guide.getEnd(), anchor.x, anchor.y, event);
         yEvents.add(event);
         if (branchFlag) {
            break;
         }
      }

   }

   /**
    * Walks every edge in the graph and passes each consecutive pair of path items to
    * addPairGuides. A segment counts as fixed on an axis only when both ends are.
    */
   private void addEdgeGuides(Collection nodeGuides, Collection itemGuides) {
      boolean branchFlag = TextLayout.branchFlag;
      ViewGraph graph = this.getView().getGraph();
      HashMap itemsByBend = new HashMap(this.sourceKeys.size());
      HashMap itemsByPort = new HashMap(this.anchors.size());
      this.indexItems(itemsByBend, itemsByPort, null);

      EdgeCursor cursor;
      for(cursor = graph.edges(); cursor.ok(); cursor.next()) {
         EdgeView edgeView = graph.getEdgeView(cursor.edge());
         SnapItem[] path = this.buildPath(edgeView, itemsByBend, itemsByPort);
         int i = 1;

         while(i < path.length) {
            SnapItem from = path[i - 1];
            SnapItem to = path[i];
            this.addPairGuides(nodeGuides, itemGuides, edgeView, from.getLocation(), to.getLocation(), from.isFixedX() && to.isFixedX(), from.isFixedY() && to.isFixedY());
            ++i;
            if (branchFlag) {
               return;
            }
         }
      }

   }

   /**
    * A segment at one shared x, fixed in x, gets vertical guides and returns; otherwise a segment
    * at one shared y, fixed in y, gets horizontal ones, and both need isSegmentSnappable. Midpoint
    * line guides go to itemGuides with weight 0.2, secondarySpread guides to nodeGuides and auxSpread guides
    * to itemGuides. Worked case: (100,0)-(100,50), margin 40, secondarySpread 15 give kind 4 at x 115
    * and kind 8 at x 85, ranged -40 to 90.
    */
   private void addPairGuides(Collection nodeGuides, Collection itemGuides, EdgeView edgeView, Point from, Point to, boolean fixedX, boolean fixedY) {
      double secondaryGap = this.secondarySpread;
      double auxGap = this.auxSpread;
      double rangeStart;
      double rangeEnd;
      if (from.x == to.x && fixedX) {
         if (!this.isSegmentSnappable(edgeView, from, to)) {
            return;
         } else {
            Object key = Keys.of(edgeView.getEdge(), Boolean.TRUE);
            Point middle = new Point(from.x, (to.y + from.y) * 0.5);
            rangeStart = Math.min(from.y, to.y) - this.guideMargin;
            rangeEnd = Math.max(from.y, to.y) + this.guideMargin;
            itemGuides.add(new LineGuide((byte)1, (byte)4, middle, key, 0.2));
            itemGuides.add(new LineGuide((byte)1, (byte)8, middle, key, 0.2));
            if (secondaryGap > 0.0) {
               nodeGuides.add(new DistanceGuide((byte)1, (byte)4, new Point(middle.x + secondaryGap, middle.y), rangeStart, rangeEnd, key, 0.4, secondaryGap));
               nodeGuides.add(new DistanceGuide((byte)1, (byte)8, new Point(middle.x - secondaryGap, middle.y), rangeStart, rangeEnd, key, 0.4, secondaryGap));
            }

            if (!(auxGap > 0.0)) {
               return;
            }

            itemGuides.add(new DistanceGuide((byte)1, (byte)4, new Point(middle.x + auxGap, middle.y), rangeStart, rangeEnd, key, 0.4, auxGap));
            itemGuides.add(new DistanceGuide((byte)1, (byte)8, new Point(middle.x - auxGap, middle.y), rangeStart, rangeEnd, key, 0.4, auxGap));
            if (!TextLayout.branchFlag) {
               return;
            }
         }
      }

      if (from.y == to.y && fixedY && this.isSegmentSnappable(edgeView, from, to)) {
         Object key = Keys.of(edgeView.getEdge(), Boolean.FALSE);
         Point middle = new Point((from.x + to.x) * 0.5, to.y);
         rangeStart = Math.min(from.x, to.x) - this.guideMargin;
         rangeEnd = Math.max(from.x, to.x) + this.guideMargin;
         itemGuides.add(new LineGuide((byte)0, (byte)1, middle, key, 0.2));
         itemGuides.add(new LineGuide((byte)0, (byte)2, middle, key, 0.2));
         if (secondaryGap > 0.0) {
            nodeGuides.add(new DistanceGuide((byte)0, (byte)1, new Point(middle.x, middle.y + secondaryGap), rangeStart, rangeEnd, key, 0.4, secondaryGap));
            nodeGuides.add(new DistanceGuide((byte)0, (byte)2, new Point(middle.x, middle.y - secondaryGap), rangeStart, rangeEnd, key, 0.4, secondaryGap));
         }

         if (auxGap > 0.0) {
            itemGuides.add(new DistanceGuide((byte)0, (byte)1, new Point(middle.x, middle.y + auxGap), rangeStart, rangeEnd, key, 0.4, auxGap));
            itemGuides.add(new DistanceGuide((byte)0, (byte)2, new Point(middle.x, middle.y - auxGap), rangeStart, rangeEnd, key, 0.4, auxGap));
         }

      }
   }

   // Collects all snap candidates for the dragged point and lets the base class pick the result.
   public Point snapPoint(Point point) {
      boolean branchFlag = TextLayout.branchFlag;
      if (!this.initialized) {
         return point;
      }

      List candidates = new ArrayList();
      // Snap distance is in view units, so it is divided by zoom: a distance of 10 at zoom 2
      // accepts world offsets under 5.
      double range = this.getSnapDistance() / this.getView().getZoom();
      this.addNearestEvents(range, this.horizontalEvents, point.x, candidates, true);
      this.addNearestEvents(range, this.verticalEvents, point.y, candidates, false);
      // Pointer offset from the drag origin; every moving item is tested as if shifted by this
      // amount.
      double dx = point.x - this.getOrigin().x;
      double dy = point.y - this.getOrigin().y;
      // Each spacing pair is tried against the second guide list and against any extra guides from
      // the base class.
      Iterator it = this.spacingPairs.iterator();

      while(it.hasNext()) {
         SegmentPair pair = (SegmentPair)it.next();
         Iterator guideIt = this.itemGuides.iterator();

         while(guideIt.hasNext()) {
            this.addPairHit(pair, dx, dy, range, candidates, (GuideLine)guideIt.next());
         }

         if (!this.getExtraGuides().isEmpty()) {
            guideIt = this.getExtraGuides().iterator();

            while(guideIt.hasNext()) {
               this.addPairHit(pair, dx, dy, range, candidates, (GuideLine)guideIt.next());
            }
         }

         if (branchFlag) {
            break;
         }
      }

      it = this.sourceNodes.iterator();

      while(it.hasNext()) {
         Node node = (Node)it.next();
         Rectangle2D.Double bounds;
         // Nodes whose lookup throws, such as a value that is not a Rectangle2D.Double, or that
         // have no entry are skipped.
         try {
            bounds = (Rectangle2D.Double)this.nodeBounds.get(node);
         } catch (Exception e) {
            continue;
         }

         if (bounds == null) {
            continue;
         }

         // node bounds moved by the current drag offset
         double left = bounds.getX() + dx;
         double right = left + bounds.getWidth();
         double top = bounds.getY() + dy;
         double bottom = top + bounds.getHeight();
         LayoutBounds layoutBounds = new LayoutBounds(this.getView().getGraph().getLayout(node));

         for(int i = 0; i < this.nodeGuides.size(); ++i) {
            this.addSnapHit((GuideLine)this.nodeGuides.get(i), layoutBounds, point, left, top, right, bottom, range, candidates);
         }

         if (!this.getExtraGuides().isEmpty()) {
            Iterator guideIt = this.getExtraGuides().iterator();

            while(guideIt.hasNext()) {
               this.addSnapHit((GuideLine)guideIt.next(), layoutBounds, point, left, top, right, bottom, range, candidates);
            }
         }
      }

      // A moving item keeps a fixed coordinate as it is and shifts a free one by the offset before
      // being tested against the second list.
      if (this.includeTargets) {
         it = this.movingItems.iterator();

         while(it.hasNext()) {
            SnapItem item = (SnapItem)it.next();
            Point location = item.getLocation();
            boolean fixedX = item.isFixedX();
            double x = fixedX ? location.x : location.x + dx;
            boolean fixedY = item.isFixedY();
            double y = fixedY ? location.y : location.y + dy;

            for(int i = 0; i < this.itemGuides.size(); ++i) {
               this.addGuideHit((GuideLine)this.itemGuides.get(i), point, fixedX, fixedY, x, y, candidates);
            }

            if (!this.getExtraGuides().isEmpty()) {
               Iterator guideIt = this.getExtraGuides().iterator();

               while(guideIt.hasNext()) {
                  this.addGuideHit((GuideLine)guideIt.next(), point, fixedX, fixedY, x, y, candidates);
               }
            }
         }
      }

      if (this.snapEnabled) {
         // keep the drag on the axis of the smaller offset
         if (Math.abs(dx) < Math.abs(dy)) {
            // The lock is offered only when the smaller offset is within the snap distance: with
            // offset (3,40) and distance 5 a VerticalAxisSnap candidate is added.
            if (Math.abs(dx) < range) {
               candidates.add(new VerticalAxisSnap(this, 10.0, new VerticalAxisLine(this, point)));
            }
         } else if (Math.abs(dy) < range) {
            candidates.add(new HorizontalAxisSnap(this, 10.0, new HorizontalAxisLine(this, point)));
         }
      }

      // The candidate list may be empty; the base class turns it into the returned point.
      return this.chooseSnap(candidates, point);
   }

   /**
    * Tests one moving item at (x,y). A horizontal guide applies only when the item is free
    * in y and its x lies within the guide's range, and a vertical guide mirrors this. The
    * threshold is a fixed 5 world units, independent of zoom and snap distance. A hit shifts the
    * pointer by the same delta with weight 0.1.
    */
   private void addGuideHit(GuideLine guide, Point point, boolean fixedX, boolean fixedY, double x, double y, List candidates) {
      if (guide.getOrientation() == 0) {
         if (fixedY || !(guide.getStart() <= x) || !(guide.getEnd() >= x)) {
            return;
         }

         double delta = guide.getAnchor().y - y;
         if (!(Math.abs(delta) < 5.0)) {
            return;
         }

         candidates.add(SnapResult.create(0.1, guide, false, point.y + delta));
         if (!TextLayout.branchFlag) {
            return;
         }
      }

      if (!fixedX && guide.getStart() <= y && guide.getEnd() >= y) {
         double delta = guide.getAnchor().x - x;
         if (Math.abs(delta) < 5.0) {
            candidates.add(SnapResult.create(0.1, guide, true, point.x + delta));
         }
      }

   }

   // left, top, right and bottom are the sides of the moved node bounds
   private void addSnapHit(GuideLine guide, Rectangle2D layoutBounds, Point point, double left, double top, double right, double bottom, double range, List candidates) {
      boolean branchFlag = TextLayout.branchFlag;
      double delta;
      double offset;
      double closeness;
      SnapTarget target;
      // Each kind compares the guide anchor with one side or the center of the moved bounds, and
      // the moved span on the other axis must overlap the guide's start to end range strictly. The
      // score is (range minus the distance) times the weight, so nearer hits score more: range 10,
      // distance 4, weight 0.9 give 5.4. An AdaptiveGuide is first fitted to the node's layout
      // bounds.
      switch (guide.getKind()) {
         case 16:
            // Kind 16 serves both orientations: vertical guides test the center x, horizontal ones
            // the center y.
            if (guide.getOrientation() == 1) {
               if (!(top < guide.getEnd()) || !(bottom > guide.getStart())) {
                  return;
               }

               delta = guide.getAnchor().x - (left + right) * 0.5;
               offset = Math.abs(delta);
               if (!(offset < range)) {
                  return;
               }

               closeness = range - offset;
               target = guide instanceof AdaptiveGuide ? ((AdaptiveGuide)guide).adaptTo(layoutBounds) : guide;
               candidates.add(SnapResult.create(closeness * guide.getWeight(), target, true, point.x + delta, guide.getMode()));
               if (!branchFlag) {
                  return;
               }
            }

            if (left < guide.getEnd() && right > guide.getStart()) {
               delta = guide.getAnchor().y - (top + bottom) * 0.5;
               offset = Math.abs(delta);
               if (offset < range) {
                  closeness = range - offset;
                  target = guide instanceof AdaptiveGuide ? ((AdaptiveGuide)guide).adaptTo(layoutBounds) : guide;
                  candidates.add(SnapResult.create(closeness * guide.getWeight(), target, false, point.y + delta, guide.getMode()));
               }
            }

            return;
         case 1:
            // Kind 1 meets the moved top, kind 8 the right, kind 2 the bottom and kind 4 the left.
            if (!(left < guide.getEnd()) || !(right > guide.getStart())) {
               return;
            }

            delta = guide.getAnchor().y - top;
            offset = Math.abs(delta);
            if (!(offset < range)) {
               return;
            }

            closeness = range - offset;
            target = guide instanceof AdaptiveGuide ? ((AdaptiveGuide)guide).adaptTo(layoutBounds) : guide;
            candidates.add(SnapResult.create(closeness * guide.getWeight(), target, false, point.y + delta, guide.getMode()));
            if (!branchFlag) {
               return;
            }
         case 8:
            if (!(top < guide.getEnd()) || !(bottom > guide.getStart())) {
               return;
            }

            delta = guide.getAnchor().x - right;
            offset = Math.abs(delta);
            if (!(offset < range)) {
               return;
            }

            closeness = range - offset;
            target = guide instanceof AdaptiveGuide ? ((AdaptiveGuide)guide).adaptTo(layoutBounds) : guide;
            candidates.add(SnapResult.create(closeness * guide.getWeight(), target, true, point.x + delta, guide.getMode()));
            if (!branchFlag) {
               return;
            }
         case 2:
            if (!(left < guide.getEnd()) || !(right > guide.getStart())) {
               return;
            }

            delta = guide.getAnchor().y - bottom;
            offset = Math.abs(delta);
            if (!(offset < range)) {
               return;
            }

            closeness = range - offset;
            target = guide instanceof AdaptiveGuide ? ((AdaptiveGuide)guide).adaptTo(layoutBounds) : guide;
            candidates.add(SnapResult.create(closeness * guide.getWeight(), target, false, point.y + delta, guide.getMode()));
            if (!branchFlag) {
               return;
            }
         case 4:
            if (top < guide.getEnd() && bottom > guide.getStart()) {
               delta = guide.getAnchor().x - left;
               offset = Math.abs(delta);
               if (offset < range) {
                  closeness = range - offset;
                  target = guide instanceof AdaptiveGuide ? ((AdaptiveGuide)guide).adaptTo(layoutBounds) : guide;
                  candidates.add(SnapResult.create(closeness * guide.getWeight(), target, true, point.x + delta, guide.getMode()));
               }
            }

            return;
         default:
            return;
      }
   }

   private void addPairHit(SegmentPair pair, double dx, double dy, double range, List candidates, GuideLine guide) {
      // SnapResult.NONE is the no-hit value from snapTo and is never added.
      SnapResult result = pair.snapTo(guide, this.getOrigin(), dx, dy, range);
      if (result != SnapResult.NONE) {
         candidates.add(result);
      }

   }

   // Adds the events whose value is nearest to position and lies within range.
   private void addNearestEvents(double range, SortedSequence events, double position, List candidates, boolean xAxis) {
      boolean branchFlag = TextLayout.branchFlag;
      if (events.size() != 0) {
         // floor gives the last event at or below position and its next cell the first above; a
         // missing side counts as infinitely far. Worked case: events 100, 100, 107, query 104,
         // range 5 give distances -4 and 3, so 107 wins; on a tie the lower side wins.
         SequenceCell lower = events.floor(new AlignmentEvent(position, null, null));
         SequenceCell upper = lower != null ? lower.next() : events.firstCell();
         double lowerValue = lower != null ? ((AlignmentEvent)lower.getValue()).value : Double.POSITIVE_INFINITY;
         double upperValue = upper != null ? ((AlignmentEvent)upper.getValue()).value : Double.POSITIVE_INFINITY;
         double lowerDelta = lowerValue - position;
         double upperDelta = upperValue - position;
         AlignmentEvent nearest;
         if (Math.abs(lowerDelta) < range) {
            if (Math.abs(upperDelta) < Math.abs(lowerDelta)) {
               nearest = (AlignmentEvent)upper.getValue();
            } else {
               nearest = (AlignmentEvent)lower.getValue();
            }
         } else if (Math.abs(upperDelta) < range) {
            nearest = (AlignmentEvent)upper.getValue();
         } else {
            nearest = null;
         }

         if (nearest != null) {
            // Every event sharing the chosen value is added, scanning up from the upper cell and
            // down from the lower, since several items can line up at the same pointer position.
            while(upper != null && ((AlignmentEvent)upper.getValue()).value == nearest.value) {
               candidates.add(((AlignmentEvent)upper.getValue()).toResult(xAxis));
               upper = upper.next();
            }

            while(lower != null && ((AlignmentEvent)lower.getValue()).value == nearest.value) {
               candidates.add(((AlignmentEvent)lower.getValue()).toResult(xAxis));
               lower = lower.previous();
               if (branchFlag) {
                  return;
               }
            }
         }

      }
   }

   /**
    * Non-snappable layouts add nothing; subclasses can override this to change per-node guides.
    */
   protected void addGuidesFor(Node node, Collection nodeGuides, Collection itemGuides) {
      TextLayout layout = this.getView().getGraph().getLayout(node);
      if (this.isSnappable(layout)) {
         this.addItemGuides(node, layout, nodeGuides, itemGuides);
      }

   }

   /**
    * These static accessors give other classes in the package read access to private settings.
    */
   static double guideMarginOf(SnapGuideLayer layer) {
      return layer.guideMargin;
   }

   static boolean showGuidesOf(SnapGuideLayer layer) {
      return layer.showGuides;
   }

   static boolean showAnchorsOf(SnapGuideLayer layer) {
      return layer.showAnchors;
   }
}
