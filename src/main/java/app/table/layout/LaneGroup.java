/*
 * Holds the top-level rows and columns of a TableNode along with the table's insets, and routes
 * lookups, node moves and structural edits to static TableNode helpers. The row and column lists
 * are owned here and handed out only as unmodifiable views; rowsOf and columnsOf give package code
 * the backing lists. Edits that change the table's size turn off the owner's auto update, measure
 * extents before and after the change, and set the new size in one call, restoring auto update in
 * a finally block.
 */
package app.table.layout;

import app.geom.Bounds;
import app.graph.Node;
import app.table.BitSignature;
import app.table.GraphView;
import app.table.TextLayout;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Реализация {@link Table}.
 */
final class LaneGroup implements Table {

	/**
	 * Starts with exactly one row and one column built from the given sizes and bounds, and with
	 * the table's default insets.
	 */
	LaneGroup(TableNode table, double columnWidth, double rowHeight, double columnMinWidth, double rowMinHeight, Bounds columnBounds,
	Bounds rowBounds) {
		this.owner = table;

		this.rows = new ArrayList();
		this.rowsView = Collections.unmodifiableList(rows);
		this.rows.add(new RowImpl(table, this, rowHeight, rowMinHeight, rowBounds));

		this.columns = new ArrayList();
		this.columns.add(new ColumnImpl(table, this, columnWidth, columnMinWidth, columnBounds));
		this.columnsView = Collections.unmodifiableList(columns);

		this.bounds = TableNode.getDefaultBounds();
	}

	/**
	 * Copies each row and column of other for table and attaches every copy to this group; the insets
	 * take the same Bounds reference as other.
	 */
	LaneGroup(TableNode table, LaneGroup other) {
		this.owner = table;

		this.rows = new ArrayList(other.rows.size());
		this.rowsView = Collections.unmodifiableList(rows);

		for (Iterator it = other.rows.iterator(); it.hasNext();) {
			final RowImpl r = new RowImpl(table, (RowImpl)it.next());

			rows.add(r);
			RowImpl.attach(r, this);

			if (TableNode.controlFlag) {
				break;
			}
		}

		this.columns = new ArrayList(other.columns.size());
		this.columnsView = Collections.unmodifiableList(columns);

		for (Iterator it = other.columns.iterator(); it.hasNext();) {
			final ColumnImpl c = new ColumnImpl(table, (ColumnImpl)it.next());

			columns.add(c);
			ColumnImpl.attach(c, this);

			if (TableNode.controlFlag) {
				return;
			}
		}

		this.bounds = other.bounds;
	}

	public TableNode getTable() {
		return owner;
	}

	public int getRowCount() {
		return rows.size();
	}

	public Row getRow(int index) {
		return (Row)rows.get(index);
	}

	/**
	 * Passes the node to checkNode, then looks up the row under the center of the node's realizer.
	 * A node the table does not contain gives null.
	 */
	public Row getRowAt(Node node) {
		TableNode.checkNode(owner, node);

		if (TableNode.containsNode(owner, node)) {
			final TextLayout layout = TableNode.getRealizer(getTable(), node);

			return TableNode.rowAt(owner, layout.getCenterX(), layout.getCenterY());
		} else {
			return null;
		}
	}

	public Row getRowAt(double x, double y) {
		return TableNode.rowAt(owner, x, y);
	}

	/**
	 * Moves node to the vertical center of targetRow and clamps its x into the row's horizontal
	 * span. Nothing happens when node is not in the table or targetRow does not lead up to this
	 * group. IllegalArgumentException is thrown when targetRow has child rows.
	 */
	public void moveToRow(Node node, Row targetRow) {
		final long key = hashKey ^ 0xce66262fc03L;

		TableNode.checkNode(owner, node);

		if (TableNode.containsNode(owner, node)) {
			if (!isOwned(targetRow)) {
				return;
			}

			if (!targetRow.getRows().isEmpty()) {
				throw new IllegalArgumentException("row has child rows");
			} else {
				// Auto update is switched off only if it was on, and the finally block turns it
				// back on even when the move throws.
				final boolean recalc = TableNode.isAutoUpdate(owner);

				if (recalc) {
					TableNode.setAutoUpdate(owner, false);
				}

				try {
					final Rectangle2D targetBounds = TableNode.getRowBounds(owner, targetRow);

					final GraphView graph = (GraphView)node.getGraph();
					double x = graph.getCenterX(node);

					// Example: a row spanning x 100..300 moves a node centered at 40 to x 100,
					// while a center at 180 keeps its x.
					if (x < targetBounds.getMinX()) {
						x = targetBounds.getMinX();
					}

					if (x > targetBounds.getMaxX()) {
						x = targetBounds.getMaxX();
					}

					graph.setCenter(node, x, targetBounds.getCenterY());
				} finally {
					if (recalc) {
						TableNode.setAutoUpdate(owner, recalc);
					}
				}
			}
		}	//	end if (outer)
	}

	/**
	 * Follows parent links up through nested rows. The row is owned only when the first ancestor
	 * that is not a row is this group, so a row of another table or one with a null parent gives
	 * false.
	 */
	private boolean isOwned(Row targetRow) {
		Parent parent = targetRow.getParent();	//	NOTE: в частном случае parent == this

		while (parent instanceof Row) {
			parent = ((Row)parent).getParent();

			if (TableNode.controlFlag) {
				return false;
			}
		}

		return parent == this;
	}

	/**
	 * Returns a new list in depth-first preorder: each row comes before its nested rows.
	 */
	public Collection getSelectedRows() {
		final List list = new ArrayList();
		collectSelectedRows(this.rows, list);

		return list;
	}

	private void collectSelectedRows(List list, List selectedRows) {
		for (Iterator it = list.iterator(); it.hasNext();) {
			final Row row = (Row)it.next();

			if (row.isSelected()) {
				selectedRows.add(row);
			}

			// Descends even into unselected rows, so selected rows nested under them are found.
			if (!row.getRows().isEmpty()) {
				collectSelectedRows(row.getRows(), selectedRows);

				if (TableNode.controlFlag) {
					break;
				}
			}
		}
	}

	public int getColumnCount() {
		return columns.size();
	}

	public Column getColumn(int index) {
		return (Column)columns.get(index);
	}

	public Column getColumnAt(Node node) {
		TableNode.checkNode(owner, node);

		if (TableNode.containsNode(owner, node)) {
			final TextLayout layout = TableNode.getRealizer(getTable(), node);

			return TableNode.columnAt(owner, layout.getCenterX(), layout.getCenterY());
		} else {
			return null;
		}
	}

	public Column getColumnAt(double x, double y) {
		return TableNode.columnAt(owner, x, y);
	}

	/**
	 * The column counterpart of moveToRow: it centers node horizontally on targetColumn, clamps y
	 * into the column's vertical span, and applies the same ownership check, leaf requirement and
	 * auto update handling.
	 */
	public void moveToColumn(Node node, Column targetColumn) {
		final long key = hashKey ^ 0x765584784d2aL;

		TableNode.checkNode(owner, node);

		if (TableNode.containsNode(owner, node)) {
			if (!isOwned(targetColumn)) {
				return;
			}

			if (!targetColumn.getColumns().isEmpty()) {
				throw new IllegalArgumentException("column has child columns");
			} else {
				final boolean recalc = TableNode.isAutoUpdate(owner);

				if (recalc) {
					TableNode.setAutoUpdate(owner, false);
				}

				try {
					final Rectangle2D targetBounds = TableNode.getColumnBounds(owner, targetColumn);

					final GraphView graph = (GraphView)node.getGraph();
					double y = graph.getCenterY(node);

					if (y < targetBounds.getMinY()) {
						y = targetBounds.getMinY();
					}

					if (y > targetBounds.getMaxY()) {
						y = targetBounds.getMaxY();
					}

					graph.setCenter(node, targetBounds.getCenterX(), y);
				} finally {
					if (recalc) {
						TableNode.setAutoUpdate(owner, recalc);
					}
				}
			}
		}	//	end if (outer)
	}

	/**
	 * Same ancestor walk as for rows, through nested columns.
	 */
	private boolean isOwned(Column targetColumn) {
		Container parent = targetColumn.getParent();	//	NOTE: в частном случае parent == this

		while (parent instanceof Column) {
			parent = ((Column)parent).getParent();

			if (TableNode.controlFlag) {
				return false;
			}
		}

		return parent == this;
	}

	public Collection getSelectedColumns() {
		final List list = new ArrayList();
		collectSelectedColumns(this.columns, list);

		return list;
	}

	private void collectSelectedColumns(List list, List selectedColumns) {
		for (Iterator it = list.iterator(); it.hasNext();) {
			final Column column = (Column)it.next();
			if (column.isSelected()) {
				selectedColumns.add(column);
			}

			if (!column.getColumns().isEmpty()) {
				collectSelectedColumns(column.getColumns(), selectedColumns);

				if (TableNode.controlFlag) {
					break;
				}
			}
		}
	}

	// ---

	public void setBounds(Bounds bounds) {
		// A null argument falls back to the table's default insets. The table size is then
		// recomputed from the row and column extents plus the sizes of the top-level rows and
		// columns.
		if (bounds == null) {
			this.bounds = TableNode.getDefaultBounds();
		} else {
			this.bounds = bounds;
		}

		final Extents e = new Extents();

		TableNode.computeRowExtents(owner, e);
		TableNode.computeColumnExtents(owner, e);

		// Example: extents left 10 and right 5 with top-level columns of 100 and 80 give a width
		// of 195; only top-level columns are summed here.
		double columnWidths = e.left + e.right;
		double rowHeights = e.top + e.bottom;

		for (Iterator it = getColumns().iterator(); it.hasNext();) {
			final Column column = (Column)it.next();
			columnWidths += column.getWidth();

			if (TableNode.controlFlag) {
				break;
			}
		}

		for (Iterator it = getRows().iterator(); it.hasNext();) {
			final Row row = (Row)it.next();
			rowHeights += row.getHeight();

			if (TableNode.controlFlag) {
				return;
			}
		}

		TableNode.setTableSize(owner, columnWidths, rowHeights);
	}

	public Bounds getBounds() {
		return bounds;
	}

	// ---

	public Row addRow() {
		// Appends after the last top-level row.
		return addRow(this.rows.size());
	}

	/**
	 * Inserts a row built from the table's default height, minimum height and bounds; an index
	 * outside 0..size makes ArrayList throw before anything is attached. The table grows by the
	 * new row's height, and its width changes by the change in left and right row extents.
	 */
	public Row addRow(int index) {
		final boolean recalc = TableNode.isAutoUpdate(owner);

		if (recalc) {
			TableNode.setAutoUpdate(owner, false);
		}

		try {
			final Extents before = new Extents();
			TableNode.computeRowExtents(owner, before);
			final double tableHeight = TableNode.getTableHeight(owner);
			final RowImpl row = new RowImpl(owner, owner.getDefaultRowHeight(), owner.getDefaultRowMinHeight(), owner.getDefaultRowBounds());
			rows.add(index, row);
			RowImpl.attach(row, this);
			final Extents after = new Extents();
			TableNode.computeRowExtents(owner, after);

			final double tableWidth = getTable().getWidth();
			// Example: width 400 with the left extent going from 20 to 30 and the right unchanged
			// gives 410.
			final double w = tableWidth + after.left - before.left + after.right - before.right;
			final double h = tableHeight + row.getHeight();

			TableNode.setTableSize(owner, w, h);

			return row;
		} finally {
			if (recalc) {
				TableNode.setAutoUpdate(owner, recalc);
			}
		}
	}

	public List getRows() {
		return rowsView;
	}

	public int indexOf(Row row) {
		return rows.indexOf(row);
	}

	/**
	 * Reorders only a direct child row, so rows nested in another row or belonging to another
	 * group are ignored. The remove happens before the insert, so newIndex counts positions after
	 * the removal. The table is invalidated rather than resized.
	 */
	public void moveRow(Row row, int newIndex) {
		if (row.getParent() == this) {
			final int oldIndex = indexOf(row);

			if (oldIndex != newIndex) {
				rows.remove(oldIndex);
				rows.add(newIndex, row);

				TableNode.invalidate(owner);
			}
		}
	}

	public Column addColumn() {
		return addColumn(this.columns.size());
	}

	/**
	 * Column counterpart of addRow: the table widens by the new column's width, and its height
	 * changes by the change in top and bottom column extents.
	 */
	public Column addColumn(int index) {
		final boolean recalc = TableNode.isAutoUpdate(owner);

		if (recalc) {
			TableNode.setAutoUpdate(owner, false);
		}

		try {
			final Extents before = new Extents();
			TableNode.computeColumnExtents(owner, before);
			final double tableWidth = TableNode.getTableWidth(owner);
			final ColumnImpl column = new ColumnImpl(owner, owner.getDefaultColumnWidth(), owner.getDefaultColumnMinWidth(), owner.getDefaultColumnBounds());
			columns.add(index, column);
			ColumnImpl.attach(column, this);
			final Extents after = new Extents();
			TableNode.computeColumnExtents(owner, after);

			final double w = tableWidth + column.getWidth();
			final double tableHeight = getTable().getHeight();
			final double h = tableHeight + after.top - before.top + after.bottom - before.bottom;

			TableNode.setTableSize(owner, w, h);

			return column;
		} finally {
			if (recalc) {
				TableNode.setAutoUpdate(owner, recalc);
			}
		}
	}

	public List getColumns() {
		return columnsView;
	}

	public int indexOf(Column column) {
		return columns.indexOf(column);
	}

	public void moveColumn(Column column, int newIndex) {
		if (column.getParent() == this) {
			final int oldIndex = indexOf(column);

			if (oldIndex != newIndex) {
				columns.remove(oldIndex);
				columns.add(newIndex, column);

				TableNode.invalidate(owner);
			}
		}
	}

	/**
	 * Table this group belongs to; every TableNode helper call is made against it.
	 */
	private final TableNode owner;

	/**
	 * Table insets; setBounds replaces a null argument with the table's default.
	 */
	private Bounds bounds;

	/**
	 * Mutated only by this class; rowsView shows the changes but cannot be changed through.
	 */
	private final List rows;
	private final List rowsView;

	/**
	 * Gives package code the mutable backing list, bypassing the read-only view.
	 */
	static List rowsOf(LaneGroup group) {
		return group.rows;
	}

	private final List columns;
	private final List columnsView;

	static List columnsOf(LaneGroup group) {
		return group.columns;
	}

	/**
	 * Хеш-ключ.
	 */
	private static final long hashKey = BitSignature.create(2964645966375564405L, 6758294234773847996L, null)
		.mixWith(219786447462573L);

}
