/*
 * One-argument function that logs a Throwable at error level under the presenter tag with the
 * label RemoveShare, then returns Unit. INSTANCE is the shared instance.
 */
package app.persons;

import android.util.Log;

import app.base2.BaseFilesPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShareErrorLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {

    public static final ShareErrorLogger INSTANCE = new ShareErrorLogger();
    public ShareErrorLogger() { super(1); }
    public void logError(Throwable error) {
        Log.e(BaseFilesPresenter.TAG, "RemoveShare", error);
    }

    @Override
    public Unit invoke(Throwable error) {
        logError(error);
        return Unit.INSTANCE;
    }
}
