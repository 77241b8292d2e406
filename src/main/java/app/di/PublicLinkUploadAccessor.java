package app.di;

import app.publiclink2.PublicLinkUploadView;

import app.repository.FileDataAccess;

import nk.a_2;

import zi.b_2;

/**
 * Static use only; the b_2.f result of getPublicLinkUploadView must be a PublicLinkUploadView.
 */
public abstract class PublicLinkUploadAccessor implements a_2 {
    public static PublicLinkUploadView provideService(FragmentViewModels viewModels, FileDataAccess dataAccess) {
        return (PublicLinkUploadView) b_2.f(viewModels.getPublicLinkUploadView(dataAccess));
    }
}
