package app.table.layout;

import app.geom.Bounds;
import app.geom.Size;
import app.graph.Node;
import app.table.IconLabelModel;
import app.table.TextLayout;
import app.table.ViewGraph;
import app.table.group.BoundsPolicy;
import app.table.group.GroupNodeLayout;
import app.table.grouping.GroupingManager;
import app.table.hierarchy.HierarchyManager;

import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The realizer of a table node: a box laid out as rows and columns inside the table insets.
 * Top-level rows are stacked below the column extents (the column insets, nested ones added up),
 * top-level columns right of the row extents; nested sections sit inside their parent's insets.
 * While auto update is on, the box is always as large as its rows and columns.
 */
public class TableNode extends GroupNodeLayout implements TableLayout
{
   /** Guard flag; stays false. */
   static boolean controlFlag;

   private static final Bounds DEFAULT_ROW_INSETS = new Bounds(0.0, 20.0, 0.0, 0.0);
   private static final Bounds DEFAULT_COLUMN_INSETS = new Bounds(20.0, 0.0, 0.0, 0.0);

   private final LaneGroup table;
   private boolean autoUpdate = true;

   /** The table node being written or read: the ids of its rows and columns, those read by id. */
   private static TableNode current;
   private static IndexMap ids;
   private static final Map rowsById = new HashMap();
   private static final Map columnsById = new HashMap();

   TableNode()
   {
      table = new LaneGroup(this, getDefaultColumnWidth(), getDefaultRowHeight(), getDefaultColumnMinWidth(),
         getDefaultRowMinHeight(), getDefaultColumnBounds(), getDefaultRowBounds());
      fit();
   }

   public Table getTable()
   {
      return table;
   }

   /** The insets of a new table: none. */
   public static Bounds getDefaultBounds()
   {
      return BoundsCalculator.getEmptyBounds();
   }

   public double getDefaultRowHeight()
   {
      return 100.0;
   }

   public double getDefaultRowMinHeight()
   {
      return 20.0;
   }

   /** The insets of a new row: a header on its left. */
   public Bounds getDefaultRowBounds()
   {
      return DEFAULT_ROW_INSETS;
   }

   public double getDefaultColumnWidth()
   {
      return 150.0;
   }

   public double getDefaultColumnMinWidth()
   {
      return 20.0;
   }

   /** The insets of a new column: a header on its top. */
   public Bounds getDefaultColumnBounds()
   {
      return DEFAULT_COLUMN_INSETS;
   }

   /** The bounds policy of table nodes in the hierarchy. */
   public BoundsPolicy getBoundsPolicy()
   {
      return BoundsCalculator.INSTANCE;
   }

   public int labelCount()
   {
      return itemCount();
   }

   public IconLabelModel getLabel(int index)
   {
      return (IconLabelModel)getItem(index);
   }

   /**
    * While auto update is on, the size follows the rows and columns: a larger size widens the last
    * column and heightens the last row, a smaller one is not taken.
    */
   public void setFrame(double x, double y, double width, double height)
   {
      if (autoUpdate)
      {
         Size grid = gridSize();
         grow(table.getColumns(), width - grid.width);
         grow(table.getRows(), height - grid.height);
         grid = gridSize();
         super.setFrame(x, y, grid.width, grid.height);
      }
      else
      {
         super.setFrame(x, y, width, height);
      }
   }

   public void setSize(double width, double height)
   {
      setFrame(getX(), getY(), width, height);
   }

   /** The extents plus the top-level columns' widths and rows' heights. */
   private Size gridSize()
   {
      Extents e = new Extents();
      computeRowExtents(this, e);
      computeColumnExtents(this, e);
      double w = e.left + e.right;
      double h = e.top + e.bottom;
      for (int i = 0; i < table.getColumnCount(); i++)
      {
         w += table.getColumn(i).getWidth();
      }
      for (int i = 0; i < table.getRowCount(); i++)
      {
         h += table.getRow(i).getHeight();
      }
      return new Size(w, h);
   }

   /** Adds a positive amount to the innermost last of the sections. */
   private static void grow(List sections, double amount)
   {
      TableSection s = (TableSection)sections.get(sections.size() - 1);
      while (!s.children.isEmpty())
      {
         s = (TableSection)s.children.get(s.children.size() - 1);
      }
      s.size += Math.max(0.0, amount);
   }

   private void fit()
   {
      Size grid = gridSize();
      super.setFrame(getX(), getY(), grid.width, grid.height);
   }

   /** After a row or column changed: with auto update the box follows; the views repaint. */
   static void sectionsChanged(TableNode t)
   {
      if (t.autoUpdate)
      {
         t.fit();
      }
      invalidate(t);
   }

   public static boolean isAutoUpdate(TableNode t)
   {
      return t.autoUpdate;
   }

   public static void setAutoUpdate(TableNode t, boolean autoUpdate)
   {
      t.autoUpdate = autoUpdate;
   }

   public static void setTableSize(TableNode t, double width, double height)
   {
      t.setSize(width, height);
      invalidate(t);
   }

   public static double getTableWidth(TableNode t)
   {
      return t.getWidth();
   }

   public static double getTableHeight(TableNode t)
   {
      return t.getHeight();
   }

   /** Repaints the views of the table's graph. */
   public static void invalidate(TableNode t)
   {
      if (t.getNode() != null && t.getNode().getGraph() instanceof ViewGraph)
      {
         ((ViewGraph)t.getNode().getGraph()).updateViews();
      }
   }

   /** Fills left and right: the table insets plus the deepest row insets on each side. */
   public static void computeRowExtents(TableNode t, Extents e)
   {
      Bounds insets = t.table.getBounds();
      e.left = insets.left + depth(t.table.getRows(), true);
      e.right = insets.right + depth(t.table.getRows(), false);
   }

   /** Fills top and bottom: the table insets plus the deepest column insets on each end. */
   public static void computeColumnExtents(TableNode t, Extents e)
   {
      Bounds insets = t.table.getBounds();
      e.top = insets.top + depth(t.table.getColumns(), true);
      e.bottom = insets.bottom + depth(t.table.getColumns(), false);
   }

   /** The largest sum of insets on the leading (left of rows, top of columns) or trailing side. */
   private static double depth(List sections, boolean leading)
   {
      double max = 0.0;
      for (int i = 0; i < sections.size(); i++)
      {
         TableSection s = (TableSection)sections.get(i);
         double inset = s instanceof RowImpl
            ? (leading ? s.insets.left : s.insets.right)
            : (leading ? s.insets.top : s.insets.bottom);
         max = Math.max(max, inset + depth(s.children, leading));
      }
      return max;
   }

   public static Rectangle2D getRowBounds(TableNode t, Row row)
   {
      return getSectionBounds(t, (TableSection)row);
   }

   public static Rectangle2D getColumnBounds(TableNode t, Column column)
   {
      return getSectionBounds(t, (TableSection)column);
   }

   /**
    * A row spans the width inside its parent's insets (the table's for a top-level row) and
    * follows the rows before it; a column likewise across the height.
    */
   static Rectangle2D getSectionBounds(TableNode t, TableSection s)
   {
      boolean row = s instanceof RowImpl;
      double start;
      double cross;
      double crossSize;
      List siblings;

      if (s.parent instanceof TableSection)
      {
         TableSection p = (TableSection)s.parent;
         Rectangle2D pb = getSectionBounds(t, p);
         start = row ? pb.getY() + p.insets.top : pb.getX() + p.insets.left;
         cross = row ? pb.getX() + p.insets.left : pb.getY() + p.insets.top;
         crossSize = row
            ? pb.getWidth() - p.insets.left - p.insets.right
            : pb.getHeight() - p.insets.top - p.insets.bottom;
         siblings = p.children;
      }
      else
      {
         Bounds insets = t.table.getBounds();
         Extents e = new Extents();
         if (row)
         {
            computeColumnExtents(t, e);
         }
         else
         {
            computeRowExtents(t, e);
         }
         start = row ? t.getY() + e.top : t.getX() + e.left;
         cross = row ? t.getX() + insets.left : t.getY() + insets.top;
         crossSize = row
            ? t.getWidth() - insets.left - insets.right
            : t.getHeight() - insets.top - insets.bottom;
         siblings = s.topLevel(t.table);
      }
      for (int i = 0; siblings.get(i) != s; i++)
      {
         start += ((TableSection)siblings.get(i)).extent();
      }
      return row
         ? new Rectangle2D.Double(cross, start, crossSize, s.extent())
         : new Rectangle2D.Double(start, cross, s.extent(), crossSize);
   }

   /** The innermost row under the point, or null. */
   public static Row rowAt(TableNode t, double x, double y)
   {
      return (Row)sectionAt(t.table.getRows(), x, y);
   }

   public static Column columnAt(TableNode t, double x, double y)
   {
      return (Column)sectionAt(t.table.getColumns(), x, y);
   }

   private static TableSection sectionAt(List sections, double x, double y)
   {
      for (int i = 0; i < sections.size(); i++)
      {
         TableSection s = (TableSection)sections.get(i);
         if (s.getBounds().contains(x, y))
         {
            TableSection inner = sectionAt(s.children, x, y);
            return inner != null ? inner : s;
         }
      }
      return null;
   }

   public static void checkNode(TableNode t, Node node)
   {
      if (node == null)
      {
         throw new IllegalArgumentException("node is null");
      }
   }

   /** Whether the node is a child of the table node in its document's hierarchy. */
   public static boolean containsNode(TableNode t, Node node)
   {
      Node owner = t.getNode();
      if (owner == null)
      {
         return false;
      }
      HierarchyManager hierarchy = (HierarchyManager)GroupingManager.forGraph(owner.getGraph());
      return hierarchy != null && hierarchy.getParent(node) == owner;
   }

   /** The realizer of the node in its graph. */
   public static TextLayout getRealizer(TableNode t, Node node)
   {
      return ((ViewGraph)node.getGraph()).getLayout(node);
   }

   /** Starts the row and column ids of one table node's write or read. */
   public static void startIds(TableNode t)
   {
      current = t;
      ids = new IndexMap();
      rowsById.clear();
      columnsById.clear();
   }

   /** The dense id of a row or column in the current write. */
   public static int idOf(Object section)
   {
      return section instanceof Row ? ids.indexOfRow((Row)section) : ids.indexOfColumn((Column)section);
   }

   /** Keeps a row or column read under its id. */
   public static void putId(String id, Object section)
   {
      (section instanceof Row ? rowsById : columnsById).put(id, section);
   }

   /** The row or column of the current table that a lane label parameter names, or null. */
   public static Object laneOf(Object parameter)
   {
      if (!(parameter instanceof LaneParameter))
      {
         return null;
      }
      TableSection s = LanePlacer.findLane(current, new ChildPlacer(), (LaneParameter)parameter);
      return s != null ? s : LanePlacer.findLane(current, new GroupPlacer(), (LaneParameter)parameter);
   }

   public static boolean isInside(Object parameter)
   {
      return ((LaneParameter)parameter).inside;
   }

   /** A lane label parameter for the row or column read under the id, or null without one. */
   public static Object laneParameter(boolean row, String id, boolean inside, double ratio)
   {
      TableSection s = (TableSection)(row ? rowsById : columnsById).get(id);
      return s == null ? null : new LaneParameter(s.key, inside, ratio);
   }

   /** The table node that holds the row. */
   public static TableNode forRow(Row row)
   {
      return ((TableSection)row).owner;
   }
}
