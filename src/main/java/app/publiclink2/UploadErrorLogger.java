/*
 * Single-argument Kotlin function object, shared as a singleton, that logs an upload error under
 * the presenter's tag with the message UploadFiles and returns Unit.
 */
package app.publiclink2;

import android.util.Log;

import app.base2.BaseFilesPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UploadErrorLogger extends Lambda implements Function1 {
    public static final UploadErrorLogger INSTANCE = new UploadErrorLogger();

    public UploadErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        // The cast throws if given anything but a Throwable.
        logError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable error) {
        Log.e(BaseFilesPresenter.TAG, "UploadFiles", error);
    }
}
