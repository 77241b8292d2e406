package app.foldersync;

import a9.a_2;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import c9.q_2;

import r9.g_2;

import s9.i_2;

/**
 * Logs image load failures together with the uri that failed; neither callback changes how the
 * load proceeds.
 */
public final class ThumbnailListener implements g_2 {

    public final Uri uri;

    public ThumbnailListener(
            final Uri uri
    ) {
        this.uri = uri;
    }

    @Override
    public boolean c(final q_2 e, final Object model, final i_2 target, final boolean isFirstResource) {
        Log.e(FolderSyncAdapter.Companion.getTag(), "autoVideoSync LoadFile uri:" + uri + "\nGlideException:", e);
        // Only logs, then returns false; the failure gets no other handling here.
        return false;
    }

    public boolean handleResourceReady(final Drawable resource, final Object model, final i_2 target, final a_2 dataSource, final boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, i_2 target, a_2 dataSource, boolean isFirstResource) {
        return handleResourceReady((android.graphics.drawable.Drawable) resource, model, target, dataSource, isFirstResource);
    }

}
