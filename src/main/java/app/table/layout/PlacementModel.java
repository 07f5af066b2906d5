/*
 * Declares what a tree placement routine reads and writes: per-node coordinates, depth and
 * children; conversions between coordinates and Bounds points and their extents; spacing limits;
 * the span of a graph node; and the full node set. setX is the only member that writes.
 */
package app.table.layout;

import app.geom.Bounds;
import app.graph.Node;
import app.table.GraphView;

import java.util.Collection;

/**
 * Модель описания расстановки дерева.
 */
interface PlacementModel {

	double getX(Object node);

	void setX(Object node, double value);

	double getY(Object node);

	Bounds getPoint(Object node);

	int getDepth(Object node);

	Collection getChildren(Object node);

	Bounds pointAt(double x, double y);

	double getPointX(Bounds point);

	double getPointY(Bounds point);

	double getPointWidth(Bounds point);

	double getPointHeight(Bounds point);

	double getMinSpacing();

	double getMaxSpacing();

	double measureSpan(GraphView graph, Node node);

	Collection getAllNodes();

	Bounds getPointOf(Object node);

}
