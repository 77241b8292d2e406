/*
 * Holds a contour together with its point array; both references are final and can be read
 * directly or through the getters.
 */
package geometry;

import app.shape.Contour;
import app.shape.Point;

public final class ContourShape {
    public final Contour contour;
    public final Point[] points;

    public ContourShape(Contour contour, Point[] points) {
        this.contour = contour;
        this.points = points;
    }

    public final Contour getContour() {
        return this.contour;
    }

    public final Point[] getPoints() {
        return this.points;
    }

}
