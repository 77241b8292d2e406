/*
 * This is a single static call: fileDataAccess goes straight to the factory method, and a null
 * presenter makes checkNotNullFromProvides throw NullPointerException rather than return null.
 */
package app.di;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

import app.richdocuments.RichDocumentsWebViewPresenter;

/**
 * Hands RichDocumentsWebViewActivity the presenter that ViewModelFactory.getRichDocumentsWebViewViewModel keeps in the activity's store.
 */
public final class RichDocumentsWebViewDependenciesModule {
    public static RichDocumentsWebViewPresenter provideRichDocumentsWebViewDependencies(ViewModelFactory module, FileDataAccess fileDataAccess) {
        return Preconditions.checkNotNullFromProvides(module.getRichDocumentsWebViewViewModel(fileDataAccess));
    }
}
