/*
 * Resolves the ScreenView through ViewModelFactory.getSharedWithMeViewModel. That method looks up
 * the SharedWithMeFragment-keyed entry in the activity's view-model store, and the entry is
 * returned here after the non-null check.
 */
package app.di;

import app.repository.FileDataAccess;

import app.screen.ScreenView;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Static use only; a null from getSharedWithMeViewModel fails Preconditions.checkNotNullFromProvides.
 */
public abstract class SharedWithMeViewModelAccessor implements Provider {
    public static ScreenView provideViewModel(ViewModelFactory viewModelFactory, FileDataAccess dataAccess) {
        return Preconditions.checkNotNullFromProvides(viewModelFactory.getSharedWithMeViewModel(dataAccess));
    }
}
