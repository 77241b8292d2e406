/*
 * The app's request options: every option setter of RequestOptions, typed to return
 * ImageRequestOptions so chains keep this type.
 */
package app.preview.loader;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;

@SuppressWarnings({"unused", "unchecked"})
public final class ImageRequestOptions extends RequestOptions implements Cloneable {

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions sizeMultiplier(float arg0) {
        return (ImageRequestOptions) super.sizeMultiplier(arg0);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions useUnlimitedSourceGeneratorsPool(boolean arg0) {
        return (ImageRequestOptions) super.useUnlimitedSourceGeneratorsPool(arg0);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions useAnimationPool(boolean arg0) {
        return (ImageRequestOptions) super.useAnimationPool(arg0);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions onlyRetrieveFromCache(boolean arg0) {
        return (ImageRequestOptions) super.onlyRetrieveFromCache(arg0);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy arg0) {
        return (ImageRequestOptions) super.diskCacheStrategy(arg0);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions priority(com.bumptech.glide.Priority arg0) {
        return (ImageRequestOptions) super.priority(arg0);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions placeholder(android.graphics.drawable.Drawable arg0) {
        return (ImageRequestOptions) super.placeholder(arg0);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions placeholder(int arg0) {
        return (ImageRequestOptions) super.placeholder(arg0);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions fallback(android.graphics.drawable.Drawable arg0) {
        return (ImageRequestOptions) super.fallback(arg0);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions fallback(int arg0) {
        return (ImageRequestOptions) super.fallback(arg0);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions error(android.graphics.drawable.Drawable arg0) {
        return (ImageRequestOptions) super.error(arg0);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions error(int arg0) {
        return (ImageRequestOptions) super.error(arg0);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions theme(android.content.res.Resources.Theme arg0) {
        return (ImageRequestOptions) super.theme(arg0);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions skipMemoryCache(boolean arg0) {
        return (ImageRequestOptions) super.skipMemoryCache(arg0);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions override(int arg0, int arg1) {
        return (ImageRequestOptions) super.override(arg0, arg1);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions override(int arg0) {
        return (ImageRequestOptions) super.override(arg0);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions signature(com.bumptech.glide.load.Key arg0) {
        return (ImageRequestOptions) super.signature(arg0);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> ImageRequestOptions set(com.bumptech.glide.load.Option<Y> arg0, Y arg1) {
        return (ImageRequestOptions) super.set(arg0, arg1);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions decode(java.lang.Class<?> arg0) {
        return (ImageRequestOptions) super.decode(arg0);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions encodeFormat(android.graphics.Bitmap.CompressFormat arg0) {
        return (ImageRequestOptions) super.encodeFormat(arg0);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions encodeQuality(int arg0) {
        return (ImageRequestOptions) super.encodeQuality(arg0);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions frame(long arg0) {
        return (ImageRequestOptions) super.frame(arg0);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions format(com.bumptech.glide.load.DecodeFormat arg0) {
        return (ImageRequestOptions) super.format(arg0);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions disallowHardwareConfig() {
        return (ImageRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy arg0) {
        return (ImageRequestOptions) super.downsample(arg0);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions timeout(int arg0) {
        return (ImageRequestOptions) super.timeout(arg0);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions centerCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions fitCenter() {
        return (ImageRequestOptions) super.fitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions centerInside() {
        return (ImageRequestOptions) super.centerInside();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions optionalCircleCrop() {
        return (ImageRequestOptions) super.optionalCircleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions circleCrop() {
        return (ImageRequestOptions) super.circleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions transform(com.bumptech.glide.load.Transformation<android.graphics.Bitmap> arg0) {
        return (ImageRequestOptions) super.transform(arg0);
    }

    @Override
    @NonNull
    @CheckResult
    @SafeVarargs
    @SuppressWarnings("varargs")
    public final ImageRequestOptions transform(com.bumptech.glide.load.Transformation<android.graphics.Bitmap>... arg0) {
        return (ImageRequestOptions) super.transform(arg0);
    }

    @Override
    @NonNull
    @CheckResult
    @SafeVarargs
    @SuppressWarnings("varargs")
    public final ImageRequestOptions transforms(com.bumptech.glide.load.Transformation<android.graphics.Bitmap>... arg0) {
        return (ImageRequestOptions) super.transforms(arg0);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions optionalTransform(com.bumptech.glide.load.Transformation<android.graphics.Bitmap> arg0) {
        return (ImageRequestOptions) super.optionalTransform(arg0);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> ImageRequestOptions optionalTransform(java.lang.Class<Y> arg0, com.bumptech.glide.load.Transformation<Y> arg1) {
        return (ImageRequestOptions) super.optionalTransform(arg0, arg1);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> ImageRequestOptions transform(java.lang.Class<Y> arg0, com.bumptech.glide.load.Transformation<Y> arg1) {
        return (ImageRequestOptions) super.transform(arg0, arg1);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions dontTransform() {
        return (ImageRequestOptions) super.dontTransform();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions dontAnimate() {
        return (ImageRequestOptions) super.dontAnimate();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> arg0) {
        return (ImageRequestOptions) super.apply(arg0);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions lock() {
        return (ImageRequestOptions) super.lock();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions autoClone() {
        return (ImageRequestOptions) super.autoClone();
    }

    @Override
    @CheckResult
    public ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }
}
