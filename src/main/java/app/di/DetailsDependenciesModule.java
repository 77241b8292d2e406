package app.di;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

import filedetails2.FileDetailsContract;

/**
 * Hands DetailsActivity the presenter that ViewModelFactory.getFileDetailsViewModel keeps in the activity's store.
 */
public final class DetailsDependenciesModule {
    public static FileDetailsContract provideDetailsDependencies(ViewModelFactory module, FileDataAccess fileDataAccess) {
        return Preconditions.checkNotNullFromProvides(module.getFileDetailsViewModel(fileDataAccess));
    }
}
