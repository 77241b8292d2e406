package app.di;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

import app.foldersync.FolderSyncPresenter;

/**
 * Hands FolderSyncActivity the presenter that ViewModelFactory.getFolderSyncViewModel keeps in the activity's store.
 */
public final class FolderSyncDependenciesModule {
    public static FolderSyncPresenter provideFolderSyncDependencies(ViewModelFactory module, FileDataAccess fileDataAccess) {
        return Preconditions.checkNotNullFromProvides(module.getFolderSyncViewModel(fileDataAccess));
    }
}
