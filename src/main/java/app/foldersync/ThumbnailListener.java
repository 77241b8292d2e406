/*
 * A Glide request listener for grid thumbnails that logs failed loads together with the uri it was
 * built for. Both callbacks return false, which in Glide means the event is not consumed. Glide
 * therefore still does its own handling, such as showing the error placeholder on failure or
 * setting the resource on the target.
 */
package app.foldersync;

import com.bumptech.glide.load.DataSource;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public final class ThumbnailListener implements RequestListener {

    public final Uri uri;

    public ThumbnailListener(
            final Uri uri
    ) {
        this.uri = uri;
    }

    @Override
    public boolean onLoadFailed(final GlideException e, final Object model, final Target target, final boolean isFirstResource) {
        Log.e(app.sync.folder.FolderSyncAdapter.TAG, "autoVideoSync LoadFile uri:" + uri + "\nGlideException:", e);
        return false;
    }

    public boolean handleResourceReady(final Drawable resource, final Object model, final Target target, final DataSource dataSource, final boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The raw RequestListener receives the resource as an Object, and the cast assumes the
        // request produces a Drawable.
        return handleResourceReady((android.graphics.drawable.Drawable) resource, model, target, dataSource, isFirstResource);
    }

}
