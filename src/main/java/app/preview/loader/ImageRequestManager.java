/*
 * Extends k_2 so every builder it hands out is an ImageRequestBuilder and every options object it
 * stores is an ImageRequestOptions. h constructs the builders, and the typed accessors and load
 * methods cast superclass results to that builder type. GlideHelper casts its managers to this
 * class.
 */
package app.preview.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

@SuppressWarnings("unused")
public class ImageRequestManager extends g.d.a.k_2 {
    public ImageRequestManager(@NonNull g.d.a.c glide, g.d.a.p.h_2 lifecycle,
                               g.d.a.p.l_2 requestTracker, Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    @Override
    public void A(@NonNull g.d.a.s.h_2 requestOptions) {
        // Options that are not ImageRequestOptions are copied into a new ImageRequestOptions
        // through a(), so super.A always receives this subtype. An instance that is already the
        // subtype passes through unchanged.
        if (requestOptions instanceof ImageRequestOptions) {
            super.A(requestOptions);
        } else {
            super.A(new ImageRequestOptions().a(requestOptions));
        }
    }

    @Override
    @NonNull
    @CheckResult
    public <ResourceType> ImageRequestBuilder<ResourceType> h(
            @NonNull Class<ResourceType> resourceClass) {
        // Passes this manager along with its inherited a and b fields, so each builder is tied to
        // the manager that made it.
        return new ImageRequestBuilder<>(this.a, this, resourceClass, this.b);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<Bitmap> i() {
        // The casts in i, j, asFile and the load methods hold only when the superclass result is
        // an ImageRequestBuilder; a plain j_2 would throw ClassCastException.
        return (ImageRequestBuilder<Bitmap>) super.i();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> j() {
        return (ImageRequestBuilder<Drawable>) super.j();
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<File> asFile() {
        // asFile gives superclass method k a readable name; the builder's result type is File.
        return (ImageRequestBuilder<File>) super.k();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> q(@Nullable Bitmap bitmap) {
        return (ImageRequestBuilder<Drawable>) super.q(bitmap);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> loadDrawable(@Nullable Drawable drawable) {
        // loadDrawable, loadUri, loadResourceId and loadObject rename r, s, t and u. loadObject is
        // how FileThumbnails passes OCFile and FolderEntry models.
        return (ImageRequestBuilder<Drawable>) super.r(drawable);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> loadUri(@Nullable Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.s(uri);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> loadResourceId(@Nullable @DrawableRes Integer resourceId) {
        return (ImageRequestBuilder<Drawable>) super.t(resourceId);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> loadObject(@Nullable Object model) {
        return (ImageRequestBuilder<Drawable>) super.u(model);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> v(@Nullable String string) {
        return (ImageRequestBuilder<Drawable>) super.v(string);
    }
}
