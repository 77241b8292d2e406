package app.di;

import app.repository.FileDataAccess;

import app.screen.ScreenView;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Static use only; the Preconditions.checkNotNullFromProvides result of getSharedWithMeViewModel is cast to ScreenView.
 */
public abstract class SharedWithMeViewModelAccessor implements Provider {
    public static ScreenView provideViewModel(ViewModelFactory viewModelFactory, FileDataAccess dataAccess) {
        return Preconditions.checkNotNullFromProvides(viewModelFactory.getSharedWithMeViewModel(dataAccess));
    }
}
