package app.di;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

import prilenix.PrileNixPresenter;

/**
 * Hands the fragment the PrileNixPresenter that FragmentViewModels.prileNixPresenter keeps in the fragment's store.
 */
public final class ProvidePrileNixPresenterFactory {
    public static PrileNixPresenter provide(FragmentViewModels instance, FileDataAccess fileDataAccess) {
        return Preconditions.checkNotNullFromProvides(instance.prileNixPresenter(fileDataAccess));
    }
}
