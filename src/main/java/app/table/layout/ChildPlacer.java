/*
 * Maps a node's box to a lane position inside a row section and back to a node location, keeping
 * an inset margin (3.0 by default) on both sides. computeX turns a rectangle into a LaneParameter
 * holding the section key, an inside flag and a ratio. computeNodeLocation inverts that and always
 * centers the node vertically on the section. The static helpers build or look up rows from such
 * parameters, and match labels whose model is a ChildPlacer by their parameter's key.
 */
package app.table.layout;

import app.geom.Point;
import app.geom.Rect;
import app.geom.Size;
import app.table.IconLabelModel;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;

public final class ChildPlacer
extends LanePlacer {

	public ChildPlacer() {
		this(3.0);
	}

	public ChildPlacer(double inset) {
		super(inset);
	}

	@Override
	public Object getDefaultParameter() {
		return super.getDefaultParameter();
	}

	@Override
	LaneParameter computeX(Rect box, TableSection section) {
		final double spacing = getInset();

		final double centerX = box.x + box.width * 0.5;

		final Rectangle2D bounds = section.getBounds();

		if (centerX < bounds.getX()) {
			return new LaneParameter(section.key, false, 0.0);
		} else if (centerX > bounds.getMaxX()) {
			return new LaneParameter(section.key, false, 1.0);
		}

		final double x = box.x;
		final double width = bounds.getWidth() - box.width - 2 * spacing;
		final double minX = bounds.getX() + spacing;
		final double maxX = minX + width;

		if (x < minX) {
			return new LaneParameter(section.key, true, 0.0);
		} else if (x > maxX) {
			return new LaneParameter(section.key, true, 1.0);
		} else {
			return new LaneParameter(section.key, true, (x - minX) / width);
		}
	}

	@Override
	Point computeNodeLocation(Size size, TableSection
	section, LaneParameter parameter) {
		final boolean flag = TableNode.controlFlag;
		final double spacing = getInset();

		final Rectangle2D bounds = section.getBounds();
		final double y = bounds.getCenterY() - size.height * 0.5;
		double x;

		if (parameter.inside) {
			final double width = bounds.getWidth() - size.width - 2 * spacing;
			final double minX = bounds.getX() + spacing;

			x = minX + width * parameter.ratio;

			if (!flag) {
				return new Point(x, y);
			}
		}

		if (parameter.ratio < 0.5) {
			x = bounds.getX() - size.width - spacing;

			if (flag) {
				x = bounds.getMaxX() + spacing;
			}
		} else {
			x = bounds.getMaxX() + spacing;
		}

		return new Point(x, y);
	}

	@Override
	Collection getItems(Table table) {
		return table.getRows();
	}

	/**
	 * Gives null for a label whose model is not a ChildPlacer; otherwise resolves its row through
	 * findLane, using the label's owner table and its parameter.
	 */
	public static Row fromCell(IconLabelModel label) {
		if (label.getModel() instanceof ChildPlacer) {
			return (Row)findLane((TableNode)label.getOwner(),
				(ChildPlacer)label.getModel(), toParameter(label.getParameter()));
		} else {
			return null;	//	не является cell с ChildPlacer
		}
	}
	
	public static Row create(TableNode table, Object parameter) {
		return (Row)findLane(table, new ChildPlacer(), toParameter(parameter));
	}

	/**
	 * Scans every label of the row's table, so the cost grows with the label count. It keeps
	 * labels whose parameter key is the same object as the row's key, compared by identity.
	 */
	public static Collection getLinkedCells(Row row) {
		final TableNode table = TableNode.forRow(row);

		//	NOTE: операция O(N)
		final ArrayList list = new ArrayList(table.labelCount());

		Object key = ((RowImpl )row).key;
		
		for (int i = 0, n = table.labelCount(); i < n; i++) {
			final IconLabelModel label = table.getLabel(i);

			if (label.getModel() instanceof ChildPlacer && (key == toParameter(label.getParameter()).key)) {
				list.add(label);
			}

			if (TableNode.controlFlag) {
				break;
			}
		}

		return list;
	}

	public static double getSize(Object parameter) {
		return toParameter(parameter).ratio;
	}

	/**
	 * The ratio is used as described for computeX: 0..1 inside the section, or below/at least 0.5
	 * for the left or right side when outside.
	 */
	public static Object newPosition(Row row, boolean inside, double ratio) {
		return new LaneParameter(((TableSection )row).key, inside, ratio);
	}

}
