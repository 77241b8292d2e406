/*
 * A SingleObserver that drives the selected SearchScreen around a file load. On subscribe it shows
 * loading. On success it dismisses loading and opens the file URI, resolved with the presenter's
 * context. On error it dismisses loading and shows the exception. Each callback fetches
 * presenter.getSelectedItem() again and casts it to SearchScreen.
 */
package app.search.ui;

import androidx.annotation.NonNull;

import com.brivivel.android.data.db.room.model.OCFile;

import io.reactivex.SingleObserver;

import io.reactivex.disposables.Disposable;

/**
 * Observer helper for loading an {@link OCFile} and forwarding the resulting URI.
 */
public class OCFileObserver implements SingleObserver<OCFile> {

    private final SearchPresenter presenter;

    public OCFileObserver(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(OCFile file) {
        // Delegates to onFileLoaded, which callers can also invoke directly with a file that is
        // already loaded.
        onFileLoaded(file);
    }

    public void onFileLoaded(@NonNull OCFile file) {
        ((SearchScreen) presenter.getSelectedItem())
                .dismissLoading();
        ((SearchScreen) presenter.getSelectedItem())
                .openUri(file.getFileUri(presenter.getContext()));
    }

    @Override
    public void onSubscribe(Disposable d) {
        ((SearchScreen) presenter.getSelectedItem())
                .showLoading();
    }

    @Override
    public void onError(Throwable throwable) {
        ((SearchScreen) presenter.getSelectedItem()).dismissLoading();
        ((SearchScreen) presenter.getSelectedItem())
                .showException((Exception) throwable);
    }
}
