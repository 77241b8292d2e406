package app.di;

import app.publicshare.PublicShareViewModel;

import app.repository.FileDataAccess;

import nk.a_2;

import zi.b_2;

/**
 * Static use only; the b_2.f result of getPublicShareViewModel must be a PublicShareViewModel or
 * the cast throws.
 */
public abstract class PublicShareServiceAccessor implements a_2 {
    public static PublicShareViewModel provideService(FragmentViewModels viewModels, FileDataAccess dataAccess) {
        return (PublicShareViewModel) b_2.f(viewModels.getPublicShareViewModel(dataAccess));
    }
}
