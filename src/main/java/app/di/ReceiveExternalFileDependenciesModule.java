package app.di;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

import app.externalfiles.ExternalFileContract;

/**
 * Hands ReceiveExternalFileActivity the presenter that ViewModelFactory.getExternalFileViewModel keeps in the activity's store.
 */
public final class ReceiveExternalFileDependenciesModule {
    public static ExternalFileContract provideReceiveExternalFileDependencies(ViewModelFactory module, FileDataAccess fileDataAccess) {
        return Preconditions.checkNotNullFromProvides(module.getExternalFileViewModel(fileDataAccess));
    }
}
