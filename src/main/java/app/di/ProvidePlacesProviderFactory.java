package app.di;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

import home.HomeContract;

/**
 * Hands the fragment the HomeContract that FragmentViewModels.homeContract keeps in the fragment's store.
 */
public final class ProvidePlacesProviderFactory {
    public static HomeContract provide(FragmentViewModels instance, FileDataAccess fileDataAccess) {
        return Preconditions.checkNotNullFromProvides(instance.homeContract(fileDataAccess));
    }
}
