/*
 * Listener of the SVG picture requests: a PictureDrawable can only be drawn by a software layer,
 * so the target ImageView is switched to one when the picture arrives, and back to no layer when
 * the load fails.
 */
package app.preview.transcoder;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class SvgDrawableTranscoder implements RequestListener<PictureDrawable> {

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<PictureDrawable> target, boolean isFirstResource) {
        ImageView view = viewOf(target);
        if (view != null) view.setLayerType(View.LAYER_TYPE_NONE, null);
        return false;
    }

    @Override
    public boolean onResourceReady(@NonNull PictureDrawable resource, @NonNull Object model, Target<PictureDrawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
        ImageView view = viewOf(target);
        if (view != null) view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return false;
    }

    private static ImageView viewOf(Target<PictureDrawable> target) {
        return target instanceof ImageViewTarget ? ((ImageViewTarget<?>) target).getView() : null;
    }
}
