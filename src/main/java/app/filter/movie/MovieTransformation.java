/*
 * Produces a filtered, resized copy of an incoming bitmap. transform copies the source, scales the
 * copy to the requested size and hands it to ImageUtils.applyFilter with the filter type fixed at
 * construction. One FilterEffects instance is created per transformation and reused on every call.
 */
package app.filter.movie;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.RenderScript;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import app.photoeditor.filter.FilterEffects;
import app.photoeditor.filter.FilterType;
import app.util.ImageUtils;

import java.security.MessageDigest;

public class MovieTransformation extends BitmapTransformation {

    public final Context context;
    public final FilterEffects filters;
    public final FilterType filterType;
    public MovieTransformation(Context context, FilterType filterType) {
        this.context = context;
        // The created RenderScript instance is not kept and is released straight away
        RenderScript.create(context).destroy();
        this.filters = new FilterEffects();
        this.filterType = filterType;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        // Copying to a mutable ARGB_8888 bitmap leaves the caller's source bitmap untouched by the
        // scaling and filtering below.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        // Stretches to exactly outWidth by outHeight without keeping the aspect ratio; false turns
        // off bilinear filtering.
        bitmap = Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, false);
        return ImageUtils.applyFilter(filterType, filters, context, bitmap);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("movie transformation" + filterType).getBytes());
    }
}
