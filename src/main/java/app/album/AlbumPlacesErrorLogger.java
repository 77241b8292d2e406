/*
 * A one-argument Kotlin function shared through INSTANCE and used by the album items load: it
 * casts its argument to Throwable, logs it under the presenter tag, and returns Unit.
 */
package app.album;

import android.util.Log;

import app.base2.BaseFilesPresenter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class AlbumPlacesErrorLogger extends Lambda implements Function1 {
    public static final AlbumPlacesErrorLogger INSTANCE = new AlbumPlacesErrorLogger();

    public AlbumPlacesErrorLogger() {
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
