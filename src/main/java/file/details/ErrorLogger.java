/*
 * Error consumer shared by subscriptions, logging the throwable under FileDetailsPresenter's tag.
 */
package file.details;

import android.util.Log;

public final class ErrorLogger<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger<>();

    @Override
    public final void accept(Throwable throwable) {
        Log.e(FileDetailsPresenter.TAG, "Flowable OCFile", throwable);
    }
}
