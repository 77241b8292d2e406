/*
 * Shared error consumer that logs any Throwable under FileActionsPresenter.TAG with the fixed
 * message getAllComments, whichever call failed.
 */
package app.comments.details;

import android.util.Log;

import app.ui.mvvm.FileActionsPresenter;

import io.reactivex.functions.Consumer;

public final class LogErrorHandler<T> implements Consumer<Throwable> {
    public static final LogErrorHandler ERROR_LOGGER = new LogErrorHandler<>();

    @Override
    public final void accept(Throwable throwable) {
        Log.e(FileActionsPresenter.TAG, "getAllComments", throwable);
    }
}
