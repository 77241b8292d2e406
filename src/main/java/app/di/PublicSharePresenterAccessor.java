package app.di;

import app.files.PublicSharePresenter2;

import app.repository.FileDataAccess;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Static use only; the Preconditions.checkNotNullFromProvides result of getPublicSharePresenter must be a PublicSharePresenter2.
 */
public abstract class PublicSharePresenterAccessor implements Provider {
    public static PublicSharePresenter2 provideService(FragmentViewModels viewModels, FileDataAccess dataAccess) {
        return (PublicSharePresenter2) Preconditions.checkNotNullFromProvides(viewModels.publicShareContract(dataAccess));
    }
}
