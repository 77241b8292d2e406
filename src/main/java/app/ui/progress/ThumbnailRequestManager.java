package app.ui.progress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The image requests Manager.
 */
public class ThumbnailRequestManager extends RequestManager {

    public ThumbnailRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
                                   Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public void A(r9.h_2 requestOptions) {
        // Whatever reaches super.A is always a ThumbnailOptions; other options are first copied
        // onto a new one.
        if (requestOptions instanceof ThumbnailOptions) {
            super.A(requestOptions);
        } else {
            super.A(new ThumbnailOptions().a(requestOptions));
        }
    }

    @Override
    public ThumbnailRequestBuilder a(Class resourceClass) {
        // Builders created here are ThumbnailRequestBuilder, which the casts in the overrides
        // below depend on.
        return new ThumbnailRequestBuilder(c, this, resourceClass, d);
    }

    @Override
    public ThumbnailRequestBuilder c() {
        return (ThumbnailRequestBuilder) super.c();
    }

    @Override
    public ThumbnailRequestBuilder j() {
        return (ThumbnailRequestBuilder) super.j();
    }

    /**
     * Renamed entry point for super.k(); the cast has the same dependency as the others.
     */
    public ThumbnailRequestBuilder asOtherType() {
        return (ThumbnailRequestBuilder) super.k();
    }

    @Override
    public ThumbnailRequestBuilder q(Bitmap bitmap) {
        return (ThumbnailRequestBuilder) super.q(bitmap);
    }

    @Override
    public ThumbnailRequestBuilder r(Drawable drawable) {
        return (ThumbnailRequestBuilder) super.r(drawable);
    }

    @Override
    public ThumbnailRequestBuilder s(Uri uri) {
        return (ThumbnailRequestBuilder) super.s(uri);
    }

    @Override
    public ThumbnailRequestBuilder t(Integer resourceId) {
        return (ThumbnailRequestBuilder) super.t(resourceId);
    }

    @Override
    public ThumbnailRequestBuilder u(Object model) {
        return (ThumbnailRequestBuilder) super.u(model);
    }

    @Override
    public ThumbnailRequestBuilder v(String string) {
        return (ThumbnailRequestBuilder) super.v(string);
    }
}
