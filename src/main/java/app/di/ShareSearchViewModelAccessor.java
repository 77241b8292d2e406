package app.di;

import app.repository.FileDataAccess;

import javax.inject.Provider;

import sharesearch.ShareSearchContract;

import dagger.internal.Preconditions;

/**
 * Static use only; the Preconditions.checkNotNullFromProvides result of the activity's ShareSearchPresenter is cast to
 * ShareSearchContract.
 */
public abstract class ShareSearchViewModelAccessor implements Provider {
    public static ShareSearchContract provideViewModel(ViewModelFactory viewModelFactory, FileDataAccess dataAccess) {
        return Preconditions.checkNotNullFromProvides(viewModelFactory.getShareSearchViewModel(dataAccess));
    }
}
