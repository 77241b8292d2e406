package app.di;

import app.folders.FolderContract;

import app.repository.FileDataAccess;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Static use only; a null from the activity's FolderPresenter lookup fails
 * Preconditions.checkNotNullFromProvides.
 */
public abstract class FolderViewModelAccessor implements Provider {
    public static FolderContract provideViewModel(ViewModelFactory viewModelFactory, FileDataAccess dataAccess) {
        return Preconditions.checkNotNullFromProvides(viewModelFactory.getFolderViewModel(dataAccess));
    }
}
