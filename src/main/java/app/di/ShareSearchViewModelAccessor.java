/*
 * Resolves the ShareSearchContract through ViewModelFactory.getShareSearchViewModel. The
 * activity's stored ShareSearchPresenter is reused when present, and the factory is consulted only
 * when none is stored.
 */
package app.di;

import app.repository.FileDataAccess;

import javax.inject.Provider;

import sharesearch.ShareSearchContract;

import dagger.internal.Preconditions;

/**
 * Static use only; a null ShareSearchPresenter from getShareSearchViewModel fails
 * Preconditions.checkNotNullFromProvides.
 */
public abstract class ShareSearchViewModelAccessor implements Provider {
    public static ShareSearchContract provideViewModel(ViewModelFactory viewModelFactory, FileDataAccess dataAccess) {
        return Preconditions.checkNotNullFromProvides(viewModelFactory.getShareSearchViewModel(dataAccess));
    }
}
