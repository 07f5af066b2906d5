/*
 * Places coordinates relative to an origin, where either axis can be fixed so it always resolves
 * to the origin's coordinate. snapX and snapY shift a coordinate by the origin, and computeSnap
 * measures how far that shifted point lies from the nearest multiple of a step the caller passes
 * in. maxDistance and minDistance reduce that offset vector to a single number.
 */
package app.table;

import app.geom.Point;
import app.geom.Vector;

class SnapGrid {
    private boolean fixedX;
    private boolean fixedY;
    private Point origin;
    private double spacingX;
    private double spacingY;

    public SnapGrid(Point point, boolean fx, boolean fy, double sx, double sy) {
        origin = point;
        fixedX = fx;
        fixedY = fy;
        spacingX = sx;
        spacingY = sy;
    }

    public SnapGrid(Point point, double sx, double sy) {
        this(point, false, false, sx, sy);
    }

    public boolean isFixedY() {
        return fixedY;
    }

    public boolean isFixedX() {
        return fixedX;
    }

    public double getSpacingX() {
        return spacingX;
    }

    public double getSpacingY() {
        return spacingY;
    }

    public Point snapPoint(double x, double y) {
        return new Point(snapX(x), snapY(y));
    }

    // Offsets to the nearest multiple of px; a fixed axis that is off the grid gets Double.MAX_VALUE.
    public Vector computeSnap(double px, double x, double y) {
        // Example: origin.x 2, x 5, px 5 gives snapX 7 and roundTo(7, 5) of -2. A fixed axis uses
        // origin.x alone, so its offset does not depend on x.
        double dx = roundTo(snapX(x), px);
        if(isFixedX() && Math.abs(dx) > 0) {
            dx = Double.MAX_VALUE;
        }
        double dy = roundTo(snapY(y), px);
        if(isFixedY() && Math.abs(dy) > 0) {
            dy = Double.MAX_VALUE;
        }
        return new Vector(dx, dy);
    }

    /**
     * Returns Double.MAX_VALUE whenever a fixed axis is off the step.
     */
    public double maxDistance(double px, double x, double y) {
        Vector v = computeSnap(px, x, y);
        return Math.max(Math.abs(v.getX()), Math.abs(v.getY()));
    }

    /**
     * Stays finite when only one fixed axis is off the step, since the other axis's offset is
     * smaller.
     */
    public double minDistance(double px, double x, double y) {
        Vector v = computeSnap(px, x, y);
        return Math.min(Math.abs(v.getX()), Math.abs(v.getY()));
    }

    public final double snapX(double x) {
        if(isFixedX()) {
            return origin.x;
        } else {
            return origin.x + x;
        }
    }

    public final double snapY(double y) {
        if(isFixedY()) {
            return origin.y;
        } else {
            return origin.y + y;
        }
    }

    // Signed distance from x to the nearest multiple of y.
    private static double roundTo(double x, double y) {
        // Example: roundTo(7, 5) is floor(1.9)*5-7 = -2; roundTo(7.5, 5) is floor(2)*5-7.5 = 2.5,
        // so halfway cases round up.
        return Math.floor(x / y + 0.5) * y - x;
    }
}
