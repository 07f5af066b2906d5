/*
 * Supplies the bounds rules for table layouts. getBounds returns a table's insets as its combined
 * row and column extents, and all-zero insets for any other layout. updateBounds handles dirty
 * group layouts. A closed group, or a node that is not a group, is only grown to its minimum size
 * at its current position. An open group is reset to its computed bounds, grown to the minimum set
 * by its size constraints.
 */
package app.table.layout;

import app.geom.Bounds;
import app.geom.Size;
import app.table.SizeConstraints;
import app.table.TextLayout;
import app.table.group.BoundsPolicy;
import app.table.group.GroupHierarchy;
import app.table.group.GroupNodeLayout;

import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;

/**
 * Calculates bounds of layouts in a table layout.
 */
final class BoundsCalculator extends BoundsPolicy {
	static final BoundsCalculator INSTANCE = new BoundsCalculator();

	private BoundsCalculator() {
	}

	/**
	 * Both extent passes fill the same Extents object, so row and column extents together make up
	 * the result, passed as top, left, bottom, right.
	 */
	@Override
	public Bounds getBounds(TextLayout layout) {
		if (layout instanceof TableNode) {
			final TableNode table = (TableNode)layout;
			final Extents extents = new Extents();

			TableNode.computeRowExtents(table, extents);
			TableNode.computeColumnExtents(table, extents);

			return new Bounds(extents.top, extents.left,
					extents.bottom, extents.right);
		} else {
			return EMPTY_BOUNDS;
		}
	}

	@Override
	public void updateBounds(TextLayout layout) {
		if (layout instanceof GroupNodeLayout) {
			final GroupNodeLayout groupLayout = (GroupNodeLayout)layout;

			// The dirty flag is cleared before any early return, so a disabled policy or an
			// already large enough frame still counts as handled.
			if (groupLayout.isDirty()) {
				groupLayout.setDirty(false);

				if (groupLayout.isClosed() || isNotGroup(groupLayout)) {
					if (!isEnabled()) {
						return;
					}

					final Dimension2D size = computeMinimumSize(groupLayout);
					final double[] mins = new double[] { size.getWidth(), size.getHeight() };

					enforceMinimumSize(layout, mins);

					// Each side grows only when it is too small, and the position is kept.
					// Example: a 50x20 frame with minimum 80x10 becomes 80x20, while a 90x30 frame
					// returns unchanged.
					double width = groupLayout.getWidth();
					boolean updated = false;

					if (width < mins[0]) {
						width = mins[0];
						updated = true;
					}

					double height = groupLayout.getHeight();

					if (height < mins[1]) {
						height = mins[1];
						updated = true;
					}

					if (!updated) {
						return;
					}

					groupLayout.setFrame(groupLayout.getX(),
							groupLayout.getY(), width, height);

					if (!TableNode.controlFlag) {
						return;
					}
				}

				// Position and size both come from computeBounds; the size is only raised, never
				// lowered, by the constraints.
				final Rectangle2D bounds = computeBounds(layout);

				final double[] mins = new double[] { bounds.getWidth(), bounds.getHeight() };

				enforceMinimumSize(layout, mins);
				layout.setFrame(bounds.getX(),
						bounds.getY(), mins[0], mins[1]);
			}
		}
	}

	/**
	 * A table holds its lanes as well as its nodes: its computed bounds take in its own box.
	 */
	@Override
	public Rectangle2D computeBounds(TextLayout layout) {
		final Rectangle2D bounds = super.computeBounds(layout);

		bounds.add(new Rectangle2D.Double(layout.getX(), layout.getY(),
				layout.getWidth(), layout.getHeight()));
		return bounds;
	}

	/**
	 * Raises each entry of mins in place to the constraint's minimum and leaves it alone when
	 * there are no constraints. Example: {60, 40} with minimum 80x30 becomes {80, 40}.
	 */
	private void enforceMinimumSize(TextLayout layout, double[] mins) {
		SizeConstraints constraints = layout.getSizeConstraints();

		if (constraints != null) {
			final Size minSize = constraints.getMinimumSize();

			if (mins[0] < minSize.width ||
					mins[1] < minSize.height) {
				mins[0] = Math.max(mins[0],
						minSize.width);
				mins[1] = Math.max(mins[1],
						minSize.height);
			}
		}
	}

	/**
	 * True when no hierarchy is found or the layout's node is not a group there, which selects the
	 * grow-only path in updateBounds.
	 */
	private boolean isNotGroup(TextLayout layout) {
		final GroupHierarchy hierarchy = getHierarchy(layout);

		return (hierarchy == null) || !(hierarchy.getInfo(layout.getNode()).isGroup());
	}

	private static final Bounds EMPTY_BOUNDS = new Bounds(0.0, 0.0, 0.0, 0.0);

	static Bounds getEmptyBounds() {
		return BoundsCalculator.EMPTY_BOUNDS;
	}

}
