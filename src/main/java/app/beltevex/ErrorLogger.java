/*
 * Error handler that logs any Throwable under FileActionsPresenter.TAG with the message
 * "UploadFiles"; the presenter uses the single INSTANCE.
 */
package app.beltevex;

import android.util.Log;

import androidx.annotation.NonNull;

import app.ui.mvvm.FileActionsPresenter;

final class ErrorLogger<T> implements io.reactivex.functions.Consumer<Throwable> {

    static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void accept(@NonNull Throwable it) {
        Log.e(FileActionsPresenter.TAG, "UploadFiles", it);
    }


}
