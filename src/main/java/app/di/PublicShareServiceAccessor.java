package app.di;

import app.publicshare.PublicShareViewModel;

import app.repository.FileDataAccess;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Static use only; the Preconditions.checkNotNullFromProvides result of getPublicShareViewModel must be a PublicShareViewModel or
 * the cast throws.
 */
public abstract class PublicShareServiceAccessor implements Provider {
    public static PublicShareViewModel provideService(FragmentViewModels viewModels, FileDataAccess dataAccess) {
        return (PublicShareViewModel) Preconditions.checkNotNullFromProvides(viewModels.publicShareViewModel(dataAccess));
    }
}
