/*
 * Target export sizes. fitTo scales a bitmap's aspect ratio so its longer side matches this
 * resolution.
 */
package app.export;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

public enum Resolution {
    HD(1920, 1080),
    SD(1280, 720);

    public static final Resolution[] all() {
        return new Resolution[]{HD, SD};
    }

    public final int height;

    public final Pair fitTo(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        // Despite its name, this local holds the aspect ratio, width divided by height.
        double width = ((double) bitmap.getWidth()) / ((double) bitmap.getHeight());
        // Landscape bitmaps take this.width and a proportional height; portrait and square ones
        // take this.height and a proportional width. Values are truncated to int. Example for HD:
        // 4000x3000 gives ratio 1.333 and (1920, 1440). 3000x4000 gives ratio 0.75 and (810,
        // 1080).
        return bitmap.getWidth() > bitmap.getHeight() ? new Pair(Integer.valueOf(this.width), Integer.valueOf((int) (this.width / width))) : new Pair(Integer.valueOf((int) (this.height * width)), Integer.valueOf(this.height));
    }

    public final int width;

    Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
