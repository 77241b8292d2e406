package app.di;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

import app.details.FileDetailsPresenter;

/**
 * Hands the fragment the FileDetailsPresenter that FragmentViewModels.fileDetailsPresenter keeps in the fragment's store.
 */
public final class ProvideFileDetailsPresenterFactory {
    public static FileDetailsPresenter provide(FragmentViewModels instance, FileDataAccess fileDataAccess) {
        return Preconditions.checkNotNullFromProvides(instance.fileDetailsPresenter(fileDataAccess));
    }
}
