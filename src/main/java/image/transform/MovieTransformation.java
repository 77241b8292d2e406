/*
 * Copies the input bitmap to a mutable ARGB_8888 bitmap, scales it to the requested size and runs
 * it through ImageUtils.applyFilter with the configured FilterType. The digest includes the
 * FilterType's string form, so different filter types produce different keys.
 */
package image.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.RenderScript;

import d9.d_2;

import j9.h_2;

import java.security.MessageDigest;

import filters.BitmapFilters;

import filters.FilterType;

import app.util.ImageUtils;

public class MovieTransformation extends h_2 {
    public RenderScript renderScript;
    public final BitmapFilters pool;
    public final FilterType renderer;
    public final Context context;

    public MovieTransformation(Context context, FilterType renderer) {

        this.context = context;
        renderScript = RenderScript.create(context);
        pool = new BitmapFilters();
        this.renderer = renderer;
    }

    @Override
    public Bitmap c(d_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        int outWidthm = outWidth;
        int outHeightm = outHeight;
        Bitmap bmp = toTransform.copy(Bitmap.Config.ARGB_8888, true);

        // Width and height are used as given with no aspect-ratio adjustment, and false turns off
        // bitmap filtering during scaling.
        Bitmap aux = Bitmap.createScaledBitmap(bmp, outWidthm, outHeightm, false);
        aux = ImageUtils.applyFilter(this.renderer, this.pool, this.context, aux);
        return aux;
    }

    @Override
    public void b(MessageDigest messageDigest) {
        messageDigest.update(("movie transformation" + renderer).getBytes());
    }
}
