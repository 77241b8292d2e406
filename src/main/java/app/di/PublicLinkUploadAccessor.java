package app.di;

import app.publiclink2.PublicLinkUploadView;

import app.repository.FileDataAccess;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Static use only; the Preconditions.checkNotNullFromProvides result of getPublicLinkUploadView must be a PublicLinkUploadView.
 */
public abstract class PublicLinkUploadAccessor implements Provider {
    public static PublicLinkUploadView provideService(FragmentViewModels viewModels, FileDataAccess dataAccess) {
        return (PublicLinkUploadView) Preconditions.checkNotNullFromProvides(viewModels.publicLinkUploadView(dataAccess));
    }
}
