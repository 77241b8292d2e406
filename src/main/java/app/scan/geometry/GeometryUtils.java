/*
 * Stateless plane geometry helpers on OpenCV points, shared through one static instance.
 */
package app.scan.geometry;

import kotlin.jvm.internal.Intrinsics;

import org.opencv.core.Point;

public final class GeometryUtils {

    public static final GeometryUtils instance = new GeometryUtils();

    public final double distance(Point p1, Point p2) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        Intrinsics.checkNotNullParameter(p2, "p2");

        double x = p2.x - p1.x;
        double y = p2.y - p1.y;

        return Math.sqrt(x * x + y * y);
    }

    public final double maxCosine(double mc, Point[] approxPoints) {
        Intrinsics.checkNotNullParameter(approxPoints, "approxPoints");

        // Runs for i = 2, 3, 4, measuring the angles at points 1, 2 and 3 against their
        // neighbours, with i % 4 wrapping to point 0; mc is the floor that the largest absolute
        // cosine starts from.
        for (int i = 2; i < 5; i++) {
            double cosine = Math.abs(cosineAngle(approxPoints[i % 4], approxPoints[i - 2], approxPoints[i - 1]));
            mc = Math.max(cosine, mc);
        }

        return mc;
    }

    // Cosine of the angle at pt0 between the lines to pt1 and pt2
    public final double cosineAngle(Point pt1, Point pt2, Point pt0) {
        double dx1 = pt1.x - pt0.x;
        double dy1 = pt1.y - pt0.y;
        double dx2 = pt2.x - pt0.x;
        double dy2 = pt2.y - pt0.y;

        // The 1e-10 term keeps the root above zero, so a point equal to pt0 gives 0 instead of
        // NaN.
        return (dx1 * dx2 + dy1 * dy2) / Math.sqrt((dx1 * dx1 + dy1 * dy1) * (dx2 * dx2 + dy2 * dy2) + 1e-10);
    }

}
