/*
 * Static OpenCV helpers for image work. One returns a rescaled copy of the points held in a
 * MatOfPoint2f, and the other copies a Mat into a newly allocated Android Bitmap.
 */
package app.imaging;

import android.graphics.Bitmap;

import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;

import java.util.ArrayList;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

public abstract class GeometryKt {

    /**
     * Returns a new MatOfPoint2f with every point multiplied by factor. For example, 0.5 maps (200, 100) to
     * (100, 50).
     */
    public static final MatOfPoint2f scaleBy(MatOfPoint2f source, double factor) {
        List<Point> rectPoints = source.toList();
        // A new list of new Point objects is built, so the source Mat and its points are left
        // untouched.
        ArrayList result = new ArrayList();
        for (Point point: rectPoints) {
            result.add(new Point(point.x * factor, point.y * factor));
        }
        MatOfPoint2f scaled = new MatOfPoint2f();
        scaled.fromList(result);
        return scaled;
    }

    public static final Bitmap toBitmap(Mat mat) {
        // The bitmap takes its width from the Mat's columns and its height from its rows, because
        // matToBitmap needs both sizes to match.
        Bitmap bitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, bitmap);
        return bitmap;
    }
}
