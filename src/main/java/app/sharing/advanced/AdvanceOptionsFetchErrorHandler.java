/*
 * Shared stateless error consumer for the share fetch in the advanced options presenter; it only
 * logs the throwable under the presenter's tag.
 */
package app.sharing.advanced;

import android.util.Log;

import app.ui.mvvm.FileActionsPresenter;

public final class AdvanceOptionsFetchErrorHandler<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final AdvanceOptionsFetchErrorHandler INSTANCE = new AdvanceOptionsFetchErrorHandler();

    @Override
    public final void accept(Throwable throwable) {
        Log.e(FileActionsPresenter.TAG, "Fetch Shares", throwable);
    }
}
