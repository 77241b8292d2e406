/*
 * Subclass of Glide's RequestBuilder, created by ThumbnailRequestManager.as and used by the
 * FileIcons loaders. Each override delegates to RequestBuilder and narrows the return type, so a
 * caller such as FileIcons.loadFileThumbnail can hold one ThumbnailRequestBuilder variable, apply
 * options to it and finish with into().
 */
package app.ui.progress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * The image request builder: Glide's RequestBuilder whose chained calls return this type (each
 * cast holds because Glide returns either this builder or a clone of it, and a clone keeps the
 * class).
 */
@SuppressWarnings("unchecked")
public class ThumbnailRequestBuilder<T> extends RequestBuilder<T> {

    /**
     * transcodeClass fixes the resource type handed to the target: Drawable for
     * ThumbnailRequestManager.load, PictureDrawable for FileIcons.loadSvg.
     */
    public ThumbnailRequestBuilder(Glide glide, RequestManager requestManager,
                                   Class<T> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * listener() drops any listeners set before it, while addListener() keeps them and appends the
     * new one.
     */
    @Override
    public ThumbnailRequestBuilder<T> listener(RequestListener<T> listener) {
        return (ThumbnailRequestBuilder<T>) super.listener(listener);
    }

    @Override
    public ThumbnailRequestBuilder<T> addListener(RequestListener<T> listener) {
        return (ThumbnailRequestBuilder<T>) super.addListener(listener);
    }

    @Override
    public ThumbnailRequestBuilder<T> apply(BaseRequestOptions<?> options) {
        return (ThumbnailRequestBuilder<T>) super.apply(options);
    }

    @Override
    public ThumbnailRequestBuilder<T> centerCrop() {
        return (ThumbnailRequestBuilder<T>) super.centerCrop();
    }

    /**
     * centerInside scales an image down to fit but never enlarges it, whereas fitCenter also
     * scales small images up to the view.
     */
    @Override
    public ThumbnailRequestBuilder<T> centerInside() {
        return (ThumbnailRequestBuilder<T>) super.centerInside();
    }

    @Override
    public ThumbnailRequestBuilder<T> circleCrop() {
        return (ThumbnailRequestBuilder<T>) super.circleCrop();
    }

    @Override
    public ThumbnailRequestBuilder<T> fitCenter() {
        return (ThumbnailRequestBuilder<T>) super.fitCenter();
    }

    @Override
    public ThumbnailRequestBuilder<T> clone() {
        return (ThumbnailRequestBuilder<T>) super.clone();
    }

    @Override
    public ThumbnailRequestBuilder<T> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (ThumbnailRequestBuilder<T>) super.diskCacheStrategy(strategy);
    }

    @Override
    public ThumbnailRequestBuilder<T> error(int resourceId) {
        return (ThumbnailRequestBuilder<T>) super.error(resourceId);
    }

    @Override
    public ThumbnailRequestBuilder<T> error(Drawable drawable) {
        return (ThumbnailRequestBuilder<T>) super.error(drawable);
    }

    /**
     * The placeholder shows while loading; error(...) shows when the load fails.
     */
    @Override
    public ThumbnailRequestBuilder<T> placeholder(int resourceId) {
        return (ThumbnailRequestBuilder<T>) super.placeholder(resourceId);
    }

    @Override
    public ThumbnailRequestBuilder<T> placeholder(Drawable drawable) {
        return (ThumbnailRequestBuilder<T>) super.placeholder(drawable);
    }

    /**
     * The fallback is shown when the model passed to load is null.
     */
    @Override
    public ThumbnailRequestBuilder<T> fallback(int resourceId) {
        return (ThumbnailRequestBuilder<T>) super.fallback(resourceId);
    }

    /**
     * The model's class decides which registered ModelLoader Glide uses; the OCFile and
     * FolderRequest models in FileIcons arrive through this overload.
     */
    @Override
    public ThumbnailRequestBuilder<T> load(Object model) {
        return (ThumbnailRequestBuilder<T>) super.load(model);
    }

    @Override
    public ThumbnailRequestBuilder<T> load(Bitmap bitmap) {
        return (ThumbnailRequestBuilder<T>) super.load(bitmap);
    }

    @Override
    public ThumbnailRequestBuilder<T> load(Drawable drawable) {
        return (ThumbnailRequestBuilder<T>) super.load(drawable);
    }

    @Override
    public ThumbnailRequestBuilder<T> load(Uri uri) {
        return (ThumbnailRequestBuilder<T>) super.load(uri);
    }

    /**
     * Loads a drawable resource id, such as R.drawable.ic_folder in FileIcons.loadItemThumbnail.
     */
    @Override
    public ThumbnailRequestBuilder<T> load(Integer resourceId) {
        return (ThumbnailRequestBuilder<T>) super.load(resourceId);
    }

    @Override
    public ThumbnailRequestBuilder<T> load(String string) {
        return (ThumbnailRequestBuilder<T>) super.load(string);
    }

    @Override
    public ThumbnailRequestBuilder<T> dontAnimate() {
        return (ThumbnailRequestBuilder<T>) super.dontAnimate();
    }

    @Override
    public ThumbnailRequestBuilder<T> skipMemoryCache(boolean skip) {
        return (ThumbnailRequestBuilder<T>) super.skipMemoryCache(skip);
    }

    /**
     * Uses one value for both sides, so override(200) decodes at 200x200 whatever the view's size.
     */
    @Override
    public ThumbnailRequestBuilder<T> override(int size) {
        return (ThumbnailRequestBuilder<T>) super.override(size);
    }

    @Override
    public ThumbnailRequestBuilder<T> override(int width, int height) {
        return (ThumbnailRequestBuilder<T>) super.override(width, height);
    }

    @Override
    public ThumbnailRequestBuilder<T> priority(Priority priority) {
        return (ThumbnailRequestBuilder<T>) super.priority(priority);
    }

    /**
     * The key is mixed into the cache key, so changing it makes Glide load again instead of
     * reusing a cached result.
     */
    @Override
    public ThumbnailRequestBuilder<T> signature(Key key) {
        return (ThumbnailRequestBuilder<T>) super.signature(key);
    }

    /**
     * Scales the target size, so 0.5 on a 300x200 view decodes at about 150x100.
     */
    @Override
    public ThumbnailRequestBuilder<T> sizeMultiplier(float multiplier) {
        return (ThumbnailRequestBuilder<T>) super.sizeMultiplier(multiplier);
    }

    /**
     * The given request runs alongside this one, and its result is shown until the full image is
     * ready.
     */
    @Override
    public ThumbnailRequestBuilder<T> thumbnail(RequestBuilder<T> builder) {
        return (ThumbnailRequestBuilder<T>) super.thumbnail(builder);
    }

    @Override
    public ThumbnailRequestBuilder<T> transform(Transformation<Bitmap> transformation) {
        return (ThumbnailRequestBuilder<T>) super.transform(transformation);
    }

    /**
     * Removes every transformation set earlier, including the crop and fit options above.
     */
    @Override
    public ThumbnailRequestBuilder<T> dontTransform() {
        return (ThumbnailRequestBuilder<T>) super.dontTransform();
    }
}
