package app.di;

import app.files.PublicSharePresenter2;

import app.repository.FileDataAccess;

import nk.a_2;

import zi.b_2;

/**
 * Static use only; the b_2.f result of getPublicSharePresenter must be a PublicSharePresenter2.
 */
public abstract class PublicSharePresenterAccessor implements a_2 {
    public static PublicSharePresenter2 provideService(FragmentViewModels viewModels, FileDataAccess dataAccess) {
        return (PublicSharePresenter2) b_2.f(viewModels.getPublicSharePresenter(dataAccess));
    }
}
