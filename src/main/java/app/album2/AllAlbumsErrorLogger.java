/*
 * Logs album-stream errors under the presenter's tag with the message "AllAlbums", using one
 * shared stateless instance.
 */
package app.album2;

import android.util.Log;

import app.base2.BaseFilesPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AllAlbumsErrorLogger extends Lambda implements Function1 {
    public static final AllAlbumsErrorLogger INSTANCE = new AllAlbumsErrorLogger();

    AllAlbumsErrorLogger() {
        super(1);
    }

    public final void invoke(Throwable error) {
        Log.e(BaseFilesPresenter.TAG, "AllAlbums", error);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast means any argument that is not a Throwable fails with ClassCastException.
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }
}
