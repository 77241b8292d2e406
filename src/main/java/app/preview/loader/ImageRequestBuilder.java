/*
 * Extends the j_2 builder so every chained call returns ImageRequestBuilder, keeping fluent chains
 * typed to this class. It also adds readable aliases for some superclass methods: dontTransition
 * for d, dontAnimate for e, centerCrop for m, transitionWith for B0 and thumbnail for M0.
 * Instances come from ImageRequestManager.h and are configured in chains such as those in
 * FileThumbnails, which end in z0 with an ImageView.
 */
package app.preview.loader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unused")
public class ImageRequestBuilder<TranscodeType> extends g.d.a.j_2<TranscodeType> implements Cloneable {
    /**
     * All four arguments pass straight to the superclass; ImageRequestManager.h supplies its own
     * inherited a and b fields here.
     */
    public ImageRequestBuilder(@NonNull g.d.a.c glide, g.d.a.k_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> o0(@Nullable g.d.a.s.g_2<TranscodeType> requestListener) {
        // o0, E0, G0, H0 and thumbnail call the superclass and then return this, discarding its
        // result, so these calls always keep chaining on the same builder. The other overrides
        // cast whatever the superclass returns.
        super.o0(requestListener);
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> a(@NonNull g.d.a.s.a<?> requestOptions) {
        // The unchecked cast holds only when the superclass hands back an ImageRequestBuilder; any
        // other builder type throws ClassCastException here.
        return (ImageRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> c() {
        // c takes no arguments; FileThumbnails calls it for previewable thumbnails and uses
        // centerCrop otherwise.
        return (ImageRequestBuilder<TranscodeType>) super.c();
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> dontTransition() {
        return (ImageRequestBuilder<TranscodeType>) super.d();
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> dontAnimate() {
        return (ImageRequestBuilder<TranscodeType>) super.e();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> clone() {
        // clone keeps the subtype, so a copied builder can go on being configured as an
        // ImageRequestBuilder.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> g(@NonNull Class<?> decodeType) {
        return (ImageRequestBuilder<TranscodeType>) super.g(decodeType);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> h(@NonNull g.d.a.o.p.j_2 strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.h(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> j(@NonNull g.d.a.o.r.d.m_2 strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.j(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> k(int placeholderId) {
        return (ImageRequestBuilder<TranscodeType>) super.k(placeholderId);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> l(@Nullable Drawable placeholder) {
        return (ImageRequestBuilder<TranscodeType>) super.l(placeholder);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> centerCrop() {
        // FileThumbnails.loadFileIntoView picks centerCrop instead of c() for files it was told
        // are not previewable.
        return (ImageRequestBuilder<TranscodeType>) super.m();
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> transitionWith(@NonNull g.d.a.s.g_2<TranscodeType> requestListener) {
        // transitionWith needs a non-null g_2 for B0, while o0 takes a nullable g_2 of the same
        // type. FileThumbnails passes an SvgDrawableTranscoder here when loading pictures.
        return (ImageRequestBuilder<TranscodeType>) super.B0(requestListener);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> C0(@Nullable Bitmap bitmap) {
        // C0 through H0 each take one model form (Bitmap, Drawable, Uri, drawable resource id, any
        // Object or String), and all of them accept null.
        return (ImageRequestBuilder<TranscodeType>) super.C0(bitmap);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> D0(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.D0(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> E0(@Nullable Uri uri) {
        super.E0(uri);
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> F0(@Nullable @DrawableRes Integer resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.F0(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> G0(@Nullable Object model) {
        super.G0(model);
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> H0(@Nullable String string) {
        // FileThumbnails.loadPictureInto passes its URL string here.
        super.H0(string);
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> Q(boolean lock) {
        // From Q through e0 the casts use the raw ImageRequestBuilder type, which compiles with an
        // unchecked warning. The declared return type still carries TranscodeType for callers.
        return (ImageRequestBuilder) super.Q(lock);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> R() {
        return (ImageRequestBuilder) super.R();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> S() {
        return (ImageRequestBuilder) super.S();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> T() {
        return (ImageRequestBuilder) super.T();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> W(int timeoutMs) {
        // timeoutMs passes through unchanged; this override applies no bound or unit conversion.
        return (ImageRequestBuilder) super.W(timeoutMs);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> X(int width, int height) {
        return (ImageRequestBuilder) super.X(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> Y(@DrawableRes int errorId) {
        // Y takes a drawable id named errorId; FileThumbnails passes the file-type icon from
        // iconResourceForFile here.
        return (ImageRequestBuilder) super.Y(errorId);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> Z(@NonNull com.bumptech.glide.Priority priority) {
        return (ImageRequestBuilder) super.Z(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> ImageRequestBuilder<TranscodeType> e0(@NonNull g.d.a.o.i_2<Y> option,
                                                    @NonNull Y value) {
        // The value's type is bound to the option's type parameter, so a mismatched option value
        // fails to compile.
        return (ImageRequestBuilder) super.e0(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> f0(@NonNull g.d.a.o.g_2 key) {
        return (ImageRequestBuilder<TranscodeType>) super.f0(key);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> g0(float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.g0(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> h0(boolean isCacheable) {
        return (ImageRequestBuilder<TranscodeType>) super.h0(isCacheable);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> thumbnail(@Nullable g.d.a.j_2<TranscodeType> thumbnailRequest) {
        // Only requests producing the same TranscodeType are accepted, so a Drawable builder
        // cannot take a Bitmap request here.
        super.M0(thumbnailRequest);
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> i0(@NonNull g.d.a.o.n_2<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.i0(transformation);
    }

    @Override
    @SuppressLint({"CheckResult"})
    @NonNull
    public ImageRequestBuilder<TranscodeType> m0(@NonNull g.d.a.o.n_2<Bitmap>... transformations) {
        // m0 takes a varargs array of n_2<Bitmap>. It carries SuppressLint for CheckResult rather
        // than @CheckResult, so ignoring its result draws no lint warning.
        return (ImageRequestBuilder<TranscodeType>) super.m0(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> n0(boolean isAllowedToReplace) {
        return (ImageRequestBuilder<TranscodeType>) super.n0(isAllowedToReplace);
    }
}
