/*
 * Subclasses h_2 and overrides its chained methods so each returns ImageRequestOptions, letting a
 * chain of option calls keep this type without casts at every step. Nearly every override
 * delegates to the superclass and casts its result. The cast holds only when the superclass
 * returns an ImageRequestOptions.
 */
package app.preview.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unused")
public final class ImageRequestOptions extends g.d.a.s.h_2 implements Cloneable {
    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions P() {
        // Unlike the other overrides, P() drops the superclass result and returns this, so the
        // caller always gets this exact instance back whatever super.P() returned.
        super.P();
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions Q(boolean lock) {
        return (ImageRequestOptions) super.Q(lock);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions R() {
        return (ImageRequestOptions) super.R();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions S() {
        return (ImageRequestOptions) super.S();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions T() {
        return (ImageRequestOptions) super.T();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions X(int overrideWidth, int overrideHeight) {
        // overrideWidth and overrideHeight pass through unchanged; this override checks neither
        // value.
        return (ImageRequestOptions) super.X(overrideWidth, overrideHeight);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions Y(@DrawableRes int errorId) {
        // Y takes a drawable resource id, as its @DrawableRes mark shows. k below does the same
        // for placeholderId, while l takes a nullable Drawable instead.
        return (ImageRequestOptions) super.Y(errorId);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions Z(@NonNull com.bumptech.glide.Priority priority) {
        return (ImageRequestOptions) super.Z(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> ImageRequestOptions e0(@NonNull g.d.a.o.i_2<Y> option, @NonNull Y value) {
        // The generic Y ties the value to the option's type, so an i_2 of one type only accepts a
        // value of that same type at compile time.
        return (ImageRequestOptions) super.e0(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions f0(@NonNull g.d.a.o.g_2 key) {
        return (ImageRequestOptions) super.f0(key);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions g0(float sizeMultiplier) {
        return (ImageRequestOptions) super.g0(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions h0(boolean isCacheable) {
        return (ImageRequestOptions) super.h0(isCacheable);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions i0(@NonNull g.d.a.o.n_2<Bitmap> transformation) {
        return (ImageRequestOptions) super.i0(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions n0(boolean isAllowedToReplace) {
        return (ImageRequestOptions) super.n0(isAllowedToReplace);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions a(@NonNull g.d.a.s.a<?> other) {
        // a accepts any g.d.a.s.a options, not only ImageRequestOptions. ImageRequestManager.A
        // relies on this to turn other options objects into this type.
        return (ImageRequestOptions) super.a(other);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions b() {
        return (ImageRequestOptions) super.b();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions clone() {
        // clone narrows its return type so a copy can keep chaining as ImageRequestOptions without
        // a cast by the caller.
        return (ImageRequestOptions) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions g(@NonNull Class<?> decodeType) {
        return (ImageRequestOptions) super.g(decodeType);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions h(@NonNull g.d.a.o.p.j_2 strategy) {
        return (ImageRequestOptions) super.h(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions j(@NonNull g.d.a.o.r.d.m_2 strategy) {
        return (ImageRequestOptions) super.j(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions k(@DrawableRes int placeholderId) {
        return (ImageRequestOptions) super.k(placeholderId);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions l(@Nullable Drawable placeholder) {
        return (ImageRequestOptions) super.l(placeholder);
    }
}
