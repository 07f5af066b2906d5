/*
 * Base of move snapping: per-drag state (origin, results that last the whole drag), the view of
 * the mode it belongs to, the nodes that stay put, and chooseSnap, which applies the best-scored
 * candidate to the pointer.
 */
package app.table;

import app.geom.Point;
import app.graph.NodeCursor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SnapSupport
{
   private ViewMode mode;
   private Point origin;
   private List results = new ArrayList();
   private List extraGuides = new ArrayList();
   // in view units
   private double snapDistance = 5.0;

   public SnapSupport(ViewMode mode)
   {
      this.mode = mode;
   }

   public View getView()
   {
      return mode.getView();
   }

   protected void initialize()
   {
      origin = null;
      results.clear();
   }

   public void reset()
   {
      initialize();
   }

   protected void setOrigin(Point origin)
   {
      this.origin = origin;
   }

   public Point getOrigin()
   {
      return origin;
   }

   public double getSnapDistance()
   {
      return snapDistance;
   }

   // Guides added here by the user are tested on every snap, besides the ones setup gathers.
   public Collection getExtraGuides()
   {
      return extraGuides;
   }

   // Adds a result that is a candidate for the rest of the drag.
   protected void addSnapResult(SnapResult result)
   {
      results.add(result);
   }

   // Fills out with the nodes of the view's graph that are not moving.
   protected void collectCandidates(Collection moving, Set out)
   {
      Set movingSet = new HashSet(moving);
      for (NodeCursor nc = getView().getGraph().nodes(); nc.valid(); nc.next())
      {
         if (!movingSet.contains(nc.node()))
         {
            out.add(nc.node());
         }
      }
   }

   // The pointer the best-scored candidate implies, or p when there is none; earlier ones win ties.
   protected Point chooseSnap(List candidates, Point p)
   {
      SnapResult best = null;
      List all = new ArrayList(candidates);
      all.addAll(results);
      for (int i = 0; i < all.size(); i++)
      {
         SnapResult r = (SnapResult) all.get(i);
         if (best == null || r.getScore() > best.getScore())
         {
            best = r;
         }
      }
      return best != null ? best.snap(p) : p;
   }

   // Every node gives guides; subclasses may narrow this.
   protected boolean isSnappable(TextLayout layout)
   {
      return true;
   }

   // Segments of zero length give no guides.
   protected boolean isSegmentSnappable(EdgeView edge, Point p, Point q)
   {
      return p.x != q.x || p.y != q.y;
   }
}
