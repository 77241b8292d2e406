package app.imaging;

import android.graphics.Bitmap;

import fm.c_2;
import fm.e_2;

import java.util.ArrayList;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

public abstract class GeometryKt {

    /**
     * Returns a new c_2 with every point multiplied by d. For example, d=0.5 maps (200, 100) to
     * (100, 50).
     */
    public static final c_2 scaleBy(c_2 source, double d) {
        List<e_2> rectPoints = source.B();
        ArrayList result = new ArrayList();
        for (e_2 point: rectPoints) {
            result.add(new e_2(point.a * d, point.b * d));
        }
        c_2 scaled = new c_2();
        scaled.z(result);
        return scaled;
    }

    public static final Bitmap toBitmap(Mat mat) {
        // Always allocates a new ARGB_8888 bitmap for each call.
        Bitmap createBitmap = Bitmap.createBitmap(mat.c(), mat.q(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, createBitmap);
        return createBitmap;
    }
}
