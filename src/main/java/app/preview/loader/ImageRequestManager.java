/*
 * The app's request manager: a front over the Glide RequestManager of a context, view, fragment
 * or activity (so requests follow its lifecycle) whose builders are all ImageRequestBuilder.
 * GlideHelper wraps Glide.with(...) in it.
 */
package app.preview.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

@SuppressWarnings({"unused"})
public class ImageRequestManager {

    private final Glide glide;
    private final RequestManager requestManager;
    private final Context context;

    public ImageRequestManager(@NonNull RequestManager requestManager, @NonNull Context context) {
        this.glide = Glide.get(context);
        this.requestManager = requestManager;
        this.context = context;
    }

    /** The wrapped Glide manager. */
    @NonNull
    public RequestManager getRequestManager() {
        return requestManager;
    }

    @NonNull
    @CheckResult
    public <ResourceType> ImageRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(glide, requestManager, resourceClass, context);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return as(Bitmap.class).apply(RequestOptions.decodeTypeOf(Bitmap.class));
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<GifDrawable> asGif() {
        return as(GifDrawable.class).apply(RequestOptions.decodeTypeOf(GifDrawable.class));
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<File> asFile() {
        return as(File.class).apply(RequestOptions.skipMemoryCacheOf(true));
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<File> downloadOnly() {
        return as(File.class).apply(RequestOptions.diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                .priority(com.bumptech.glide.Priority.LOW).skipMemoryCache(true));
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<File> download(@Nullable Object model) {
        return downloadOnly().load(model);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return asDrawable().load(bitmap);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return asDrawable().load(drawable);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@Nullable String string) {
        return asDrawable().load(string);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@Nullable android.net.Uri uri) {
        return asDrawable().load(uri);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@Nullable File file) {
        return asDrawable().load(file);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@Nullable @DrawableRes Integer resourceId) {
        return asDrawable().load(resourceId);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@Nullable java.net.URL url) {
        return asDrawable().load(url);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return asDrawable().load(model);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@Nullable Object model) {
        return asDrawable().load(model);
    }

    /** load(Integer) under the name FileThumbnails uses. */
    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> loadResourceId(@Nullable @DrawableRes Integer resourceId) {
        return load(resourceId);
    }

    /** load(Object) under the name FileThumbnails uses for OCFile and FolderEntry models. */
    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> loadObject(@Nullable Object model) {
        return load(model);
    }

    /** Cancels the request loading into the view and frees its resources. */
    public void clear(@NonNull View view) {
        requestManager.clear(view);
    }

    public void clear(@Nullable Target<?> target) {
        requestManager.clear(target);
    }
}
