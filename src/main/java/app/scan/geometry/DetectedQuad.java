/*
 * Holds the four corners of a quadrilateral found in an image, together with the original image
 * size and a frame size, and decides whether the shape is usable. isInvalid joins three groups of
 * tests. The first is any of the checked corners lying within 10 units of an image border. The
 * second is a sharp corner angle or a left or right side whose corners differ too much in height.
 * The third is a frame whose proportions or size don't fit the image.
 */
package app.scan.geometry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;

public final class DetectedQuad {

    public static final Companion Companion = new Companion(null);

    public final double originalHeight;
    public final double originalWidth;
    public final Point topLeftPoint;
    public final Point bottomLeftPoint;
    public final Point bottomRightPoint;
    public final Point topRightPoint;

    public final int frameHeight;
    public final int frameWidth;

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() { }
    }

    public DetectedQuad(double originalHeight, double originalWidth, Point topLeftPoint, Point bottomLeftPoint, Point bottomRightPoint, Point topRightPoint, int frameHeight, int frameWidth) {
        Intrinsics.checkNotNullParameter(topLeftPoint, "topLeftPoint");
        Intrinsics.checkNotNullParameter(bottomLeftPoint, "bottomLeftPoint");
        Intrinsics.checkNotNullParameter(bottomRightPoint, "bottomRightPoint");
        Intrinsics.checkNotNullParameter(topRightPoint, "topRightPoint");

        this.originalHeight = originalHeight;
        this.originalWidth = originalWidth;
        this.topLeftPoint = topLeftPoint;
        this.bottomLeftPoint = bottomLeftPoint;
        this.bottomRightPoint = bottomRightPoint;
        this.topRightPoint = topRightPoint;
        this.frameHeight = frameHeight;
        this.frameWidth = frameWidth;
    }

    /**
     * approx must hold at least four points, since maxCosine reads indices 0 to 3. Any checked
     * corner whose absolute cosine reaches 0.172 counts as sharp; a right angle gives 0 and
     * passes.
     */
    public final boolean hasSharpAngle(MatOfPoint2f approx) {
        Point[] approxPoints = approx.toArray();

        GeometryUtils geometryUtils = GeometryUtils.instance;
        Intrinsics.checkNotNull(approxPoints);

        double maxCosine = geometryUtils.maxCosine(0.0, approxPoints);
        return maxCosine >= 0.172;
    }

    public final boolean hasBadShape(MatOfPoint2f approx) {
        return (hasSharpAngle(approx) || hasUnevenLeftSide() || hasUnevenRightSide());
    }

    public final boolean touchesRightEdge() {
        return (bottomLeftPoint.x >= originalWidth - 10 || bottomRightPoint.x >= originalWidth - 10);
    }

    public final boolean hasWrongAspectRatio() {
        // The cast makes the frame ratio a floating division. Example: an image 1000 high by 800
        // wide is tall (1.25 >= 1); a frame 900 by 800 gives 1.125 >= 0.9, and its width 800 is at
        // least 560, so false is returned.
        if (originalHeight / originalWidth >= 1 && (double) frameHeight / frameWidth >= .9 && frameWidth >= .7 * originalWidth) {
            return false;
        }

        // Same test for a wide image, with width and height swapped; a square image can pass
        // through either branch.
        if (originalWidth / originalHeight >= 1 && (double) frameWidth / frameHeight >= .9 && frameHeight >= .7 * originalHeight) {
            return false;
        }

        return true;
    }

    /**
     * Each edge check uses a 10-unit margin inside 0 and originalWidth or originalHeight, on the x
     * and y values.
     */
    public final boolean touchesEdge() {
        return touchesLeftEdge() || touchesRightEdge() || touchesTopEdge() || touchesBottomEdge();
    }

    public final boolean hasUnevenLeftSide() {
        // True when the y values of the two left corners differ by more than 100.
        return Math.abs(topLeftPoint.y - bottomLeftPoint.y) > 100;
    }

    public final boolean touchesTopEdge() {
        return (topLeftPoint.y <= 10 || bottomLeftPoint.y <= 10);
    }

    public final boolean isInvalid(MatOfPoint2f approx) {
        // approx is null-checked only here; the edge tests run first and short-circuit, so the
        // angle test sees approx only when no checked corner is near a border.
        Intrinsics.checkNotNullParameter(approx, "approx");
        return touchesEdge() || hasBadShape(approx) || hasWrongAspectRatio();
    }

    public final boolean hasUnevenRightSide() {
        // Uses the same 100-unit limit as the left side, on the y values of the two right corners.
        return Math.abs(topRightPoint.y - bottomRightPoint.y) > 100;
    }

    public final boolean touchesBottomEdge() {
        return (topRightPoint.y >= originalHeight - 10 || bottomRightPoint.y >= originalHeight - 10);
    }

    public final boolean touchesLeftEdge() {
        return (topLeftPoint.x <= 10 || topRightPoint.x <= 10);
    }

}
