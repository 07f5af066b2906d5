/*
 * Base of move snapping: per-drag state (origin, results that last the whole drag), the view of
 * the mode it belongs to, the nodes that stay put, and chooseSnap, which applies the best-scored
 * candidate on each axis to the pointer. From setup to reset the view paints the guides it
 * snapped to.
 */
package app.table;

import app.geom.Point;
import app.graph.NodeCursor;

import java.awt.Color;
import java.awt.Graphics2D;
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
   // the results the pointer the last chooseSnap gave lines up with
   private List snapped = new ArrayList();
   static final Color GUIDE_COLOR = new Color(0, 150, 255);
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

   public void setMode(ViewMode mode)
   {
      this.mode = mode;
   }

   protected void initialize()
   {
      origin = null;
      results.clear();
      snapped.clear();
   }

   public void reset()
   {
      if (origin != null)
      {
         getView().putClientProperty(SnapSupport.class, null);
         getView().repaint();
      }
      initialize();
   }

   // Starts a drag; the view paints this one's guides until reset.
   protected void setOrigin(Point origin)
   {
      this.origin = origin;
      getView().putClientProperty(SnapSupport.class, this);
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

   // The pointer the best-scored candidate for x and the one for y imply, or p when there is none;
   // earlier ones win ties. Every candidate the snapped pointer lines up with is kept for painting.
   protected Point chooseSnap(List candidates, Point p)
   {
      SnapResult[] best = new SnapResult[2];
      List all = new ArrayList(candidates);
      all.addAll(results);
      for (int i = 0; i < all.size(); i++)
      {
         SnapResult r = (SnapResult) all.get(i);
         for (int axis = 0; axis < 2; axis++)
         {
            if (r.snaps(axis == 0) && (best[axis] == null || r.getScore() > best[axis].getScore()))
            {
               best[axis] = r;
            }
         }
      }
      Point s = new Point(best[0] != null ? best[0].snap(p).x : p.x, best[1] != null ? best[1].snap(p).y : p.y);
      snapped.clear();
      for (int i = 0; i < all.size(); i++)
      {
         SnapResult r = (SnapResult) all.get(i);
         Point q = r.snap(p);
         if (r.snaps(true) && q.x == s.x || r.snaps(false) && q.y == s.y)
         {
            snapped.add(r);
         }
      }
      getView().repaint();
      return best[0] == null && best[1] == null ? p : s;
   }

   public boolean isShowGuides()
   {
      return true;
   }

   // Paints, in diagram coordinates, the guides the last snap applied, while a layer that shows
   // guides is set up on the view.
   static void paintGuides(View view, Graphics2D g)
   {
      SnapSupport support = (SnapSupport) view.getClientProperty(SnapSupport.class);
      if (support != null && support.isShowGuides())
      {
         g.setColor(GUIDE_COLOR);
         for (int i = 0; i < support.snapped.size(); i++)
         {
            ((SnapResult) support.snapped.get(i)).paint(g);
         }
      }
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
