/*
 * A shared singleton error handler that logs a throwable under FileActionsPresenter's tag with the
 * GetReleaseInfo message.
 */
package app.release;

import android.util.Log;

import app.ui.mvvm.FileActionsPresenter;

import io.reactivex.functions.Consumer;

public class ErrorLogger
        implements Consumer<Throwable> {

    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void accept(Throwable e) {
        Log.e(FileActionsPresenter.TAG, "GetReleaseInfo", e);
    }
}
