package app.ui.progress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The image request builder.
 */
public class ThumbnailRequestBuilder extends RequestBuilder {
    public ThumbnailRequestBuilder(Glide glide, RequestManager requestManager,
                            Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ThumbnailRequestBuilder p0(r9.g_2 listener) {
        // Each cast assumes super returns this builder or a copy of it; a builder of another class
        // would throw ClassCastException.
        return (ThumbnailRequestBuilder) super.p0(listener);
    }

    @Override
    public ThumbnailRequestBuilder a(r9.a_2 options) {
        return (ThumbnailRequestBuilder) super.a(options);
    }

    @Override
    public ThumbnailRequestBuilder c() {
        return (ThumbnailRequestBuilder) super.c();
    }

    @Override
    public ThumbnailRequestBuilder d() {
        return (ThumbnailRequestBuilder) super.d();
    }

    /**
     * Renamed entry point for super.e(); it adds nothing of its own.
     */
    public ThumbnailRequestBuilder withCropTransform() {
        return (ThumbnailRequestBuilder) super.e();
    }

    @Override
    public ThumbnailRequestBuilder clone() {
        return (ThumbnailRequestBuilder) super.clone();
    }

    @Override
    public ThumbnailRequestBuilder g(Class resourceClass) {
        return (ThumbnailRequestBuilder) super.g(resourceClass);
    }

    @Override
    public ThumbnailRequestBuilder h(c9.j_2 strategy) {
        return (ThumbnailRequestBuilder) super.h(strategy);
    }

    @Override
    public ThumbnailRequestBuilder i(j9.p_2 strategy) {
        return (ThumbnailRequestBuilder) super.i(strategy);
    }

    @Override
    public ThumbnailRequestBuilder j(int resourceId) {
        return (ThumbnailRequestBuilder) super.j(resourceId);
    }

    @Override
    public ThumbnailRequestBuilder k(Drawable drawable) {
        return (ThumbnailRequestBuilder) super.k(drawable);
    }

    @Override
    public ThumbnailRequestBuilder l() {
        return (ThumbnailRequestBuilder) super.l();
    }

    @Override
    public ThumbnailRequestBuilder C0(r9.g_2 listener) {
        return (ThumbnailRequestBuilder) super.C0(listener);
    }

    @Override
    public ThumbnailRequestBuilder D0(Bitmap bitmap) {
        return (ThumbnailRequestBuilder) super.D0(bitmap);
    }

    @Override
    public ThumbnailRequestBuilder E0(Drawable drawable) {
        return (ThumbnailRequestBuilder) super.E0(drawable);
    }

    @Override
    public ThumbnailRequestBuilder F0(Uri uri) {
        return (ThumbnailRequestBuilder) super.F0(uri);
    }

    @Override
    public ThumbnailRequestBuilder G0(Integer resourceId) {
        return (ThumbnailRequestBuilder) super.G0(resourceId);
    }

    @Override
    public ThumbnailRequestBuilder H0(Object model) {
        return (ThumbnailRequestBuilder) super.H0(model);
    }

    @Override
    public ThumbnailRequestBuilder I0(String string) {
        return (ThumbnailRequestBuilder) super.I0(string);
    }

    @Override
    public ThumbnailRequestBuilder Q() {
        return (ThumbnailRequestBuilder) super.Q();
    }

    @Override
    public ThumbnailRequestBuilder R(boolean flag) {
        return (ThumbnailRequestBuilder) super.R(flag);
    }

    @Override
    public ThumbnailRequestBuilder S() {
        return (ThumbnailRequestBuilder) super.S();
    }

    @Override
    public ThumbnailRequestBuilder T() {
        return (ThumbnailRequestBuilder) super.T();
    }

    @Override
    public ThumbnailRequestBuilder U() {
        return (ThumbnailRequestBuilder) super.U();
    }

    @Override
    public ThumbnailRequestBuilder X(int size) {
        return (ThumbnailRequestBuilder) super.X(size);
    }

    @Override
    public ThumbnailRequestBuilder Y(int width, int height) {
        return (ThumbnailRequestBuilder) super.Y(width, height);
    }

    @Override
    public ThumbnailRequestBuilder Z(int resourceId) {
        return (ThumbnailRequestBuilder) super.Z(resourceId);
    }

    @Override
    public ThumbnailRequestBuilder a0(Priority priority) {
        return (ThumbnailRequestBuilder) super.a0(priority);
    }

    @Override
    public ThumbnailRequestBuilder f0(a9.h_2 option, Object value) {
        return (ThumbnailRequestBuilder) super.f0(option, value);
    }

    @Override
    public ThumbnailRequestBuilder g0(a9.f_2 key) {
        return (ThumbnailRequestBuilder) super.g0(key);
    }

    @Override
    public ThumbnailRequestBuilder h0(float multiplier) {
        return (ThumbnailRequestBuilder) super.h0(multiplier);
    }

    @Override
    public ThumbnailRequestBuilder i0(boolean flag) {
        return (ThumbnailRequestBuilder) super.i0(flag);
    }

    @Override
    public ThumbnailRequestBuilder N0(RequestBuilder builder) {
        // The argument may be any RequestBuilder; only the returned builder must be a
        // ThumbnailRequestBuilder.
        return (ThumbnailRequestBuilder) super.N0(builder);
    }

    @Override
    public ThumbnailRequestBuilder j0(a9.m transformation) {
        return (ThumbnailRequestBuilder) super.j0(transformation);
    }

    @Override
    public ThumbnailRequestBuilder n0(a9.m... transformations) {
        return (ThumbnailRequestBuilder) super.n0(transformations);
    }

    @Override
    public ThumbnailRequestBuilder o0(boolean flag) {
        return (ThumbnailRequestBuilder) super.o0(flag);
    }

}
