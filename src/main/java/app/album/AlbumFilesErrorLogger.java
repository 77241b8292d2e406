/*
 * A one-argument Kotlin function used as the error callback for the album files stream: it casts
 * its argument to Throwable, logs it at error level under the presenter tag, and returns Unit.
 */
package app.album;

import android.util.Log;

import app.base2.BaseFilesPresenter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class AlbumFilesErrorLogger extends Lambda implements Function1 {
    public static final AlbumFilesErrorLogger INSTANCE = new AlbumFilesErrorLogger();

    public AlbumFilesErrorLogger() {
        super(1);
    }

    public final void log(Throwable e) {
        Log.e(BaseFilesPresenter.TAG, "UpdatePlaces", e);
    }

    @Override
    public Object invoke(Object value) {
        this.log((Throwable)value);
        return Unit.INSTANCE;
    }
}
