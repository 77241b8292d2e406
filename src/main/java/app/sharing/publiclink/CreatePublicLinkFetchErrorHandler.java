/*
 * Shared stateless error consumer for the share fetch in the create public link presenter; it only
 * logs the throwable under the presenter's tag.
 */
package app.sharing.publiclink;

import android.util.Log;

import app.ui.mvvm.FileActionsPresenter;

public final class CreatePublicLinkFetchErrorHandler<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final CreatePublicLinkFetchErrorHandler INSTANCE = new CreatePublicLinkFetchErrorHandler();

    @Override
    public final void accept(Throwable throwable) {
        Log.e(FileActionsPresenter.TAG, "Fetch Shares", throwable);
    }
}
