/*
 * Options subclass in which every override calls the superclass method of the same name with the
 * same arguments and casts the result to ThumbnailOptions, so calls can be chained without losing
 * this type. No override adds behaviour of its own, and a superclass method that returned an
 * object of another class would make its cast throw ClassCastException.
 */
package app.ui.progress;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;

/**
 * The image options.
 */
public final class ThumbnailOptions extends r9.h_2 {

    @Override
    public ThumbnailOptions k(Drawable drawable) {
        // Only the return type is narrowed here and in each override below; parameters match the
        // superclass method, so overload resolution for callers is unchanged.
        return (ThumbnailOptions) super.k(drawable);
    }

    @Override
    public ThumbnailOptions Q() {
        return (ThumbnailOptions) super.Q();
    }

    @Override
    public ThumbnailOptions R(boolean flag) {
        return (ThumbnailOptions) super.R(flag);
    }

    @Override
    public ThumbnailOptions S() {
        return (ThumbnailOptions) super.S();
    }

    @Override
    public ThumbnailOptions T() {
        return (ThumbnailOptions) super.T();
    }

    @Override
    public ThumbnailOptions U() {
        return (ThumbnailOptions) super.U();
    }

    @Override
    public ThumbnailOptions Y(int width, int height) {
        return (ThumbnailOptions) super.Y(width, height);
    }

    @Override
    public ThumbnailOptions Z(int resourceId) {
        return (ThumbnailOptions) super.Z(resourceId);
    }

    @Override
    public ThumbnailOptions a0(Priority priority) {
        return (ThumbnailOptions) super.a0(priority);
    }

    @Override
    public ThumbnailOptions f0(a9.h_2 option, Object value) {
        return (ThumbnailOptions) super.f0(option, value);
    }

    @Override
    public ThumbnailOptions g0(a9.f_2 key) {
        return (ThumbnailOptions) super.g0(key);
    }

    @Override
    public ThumbnailOptions h0(float multiplier) {
        return (ThumbnailOptions) super.h0(multiplier);
    }

    @Override
    public ThumbnailOptions i0(boolean flag) {
        return (ThumbnailOptions) super.i0(flag);
    }

    @Override
    public ThumbnailOptions j0(a9.m transformation) {
        return (ThumbnailOptions) super.j0(transformation);
    }

    @Override
    public ThumbnailOptions o0(boolean flag) {
        return (ThumbnailOptions) super.o0(flag);
    }

    @Override
    public ThumbnailOptions a(r9.a_2 options) {
        return (ThumbnailOptions) super.a(options);
    }

    @Override
    public ThumbnailOptions b() {
        return (ThumbnailOptions) super.b();
    }

    @Override
    public ThumbnailOptions clone() {
        // The cast holds only if the superclass clone keeps this object's runtime class.
        return (ThumbnailOptions) super.clone();
    }

    @Override
    public ThumbnailOptions g(Class resourceClass) {
        return (ThumbnailOptions) super.g(resourceClass);
    }

    @Override
    public ThumbnailOptions h(c9.j_2 strategy) {
        return (ThumbnailOptions) super.h(strategy);
    }

    @Override
    public ThumbnailOptions i(j9.p_2 strategy) {
        return (ThumbnailOptions) super.i(strategy);
    }

    @Override
    public ThumbnailOptions j(int resourceId) {
        return (ThumbnailOptions) super.j(resourceId);
    }
}
