package app.ui.progress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * The image requests Manager: Glide's RequestManager (lifecycle, clearing) behind a front whose
 * builders are ThumbnailRequestBuilder, so chains such as load(..).circleCrop().into(..) keep
 * their type.
 */
public class ThumbnailRequestManager {

    private final Glide glide;
    private final RequestManager requestManager;
    private final Context context;

    public ThumbnailRequestManager(Glide glide, RequestManager requestManager, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.context = context;
    }

    /** The wrapped Glide manager. */
    public RequestManager getRequestManager() {
        return requestManager;
    }

    /** Options applied to every later request of the wrapped manager. */
    public ThumbnailRequestManager applyDefaultRequestOptions(RequestOptions requestOptions) {
        requestManager.applyDefaultRequestOptions(requestOptions);
        return this;
    }

    /** Builders created here are ThumbnailRequestBuilder, loading into the given resource class. */
    public <R> ThumbnailRequestBuilder<R> as(Class<R> resourceClass) {
        return new ThumbnailRequestBuilder<>(glide, requestManager, resourceClass, context);
    }

    public ThumbnailRequestBuilder<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    public ThumbnailRequestBuilder<Bitmap> asBitmap() {
        return as(Bitmap.class);
    }

    public ThumbnailRequestBuilder<Drawable> load(Bitmap bitmap) {
        return asDrawable().load(bitmap);
    }

    public ThumbnailRequestBuilder<Drawable> load(Drawable drawable) {
        return asDrawable().load(drawable);
    }

    public ThumbnailRequestBuilder<Drawable> load(Uri uri) {
        return asDrawable().load(uri);
    }

    public ThumbnailRequestBuilder<Drawable> load(Integer resourceId) {
        return asDrawable().load(resourceId);
    }

    public ThumbnailRequestBuilder<Drawable> load(Object model) {
        return asDrawable().load(model);
    }

    public ThumbnailRequestBuilder<Drawable> load(String string) {
        return asDrawable().load(string);
    }

    /** Cancels the request loading into the view and frees its resources. */
    public void clear(View view) {
        requestManager.clear(view);
    }

    public void clear(Target<?> target) {
        requestManager.clear(target);
    }
}
