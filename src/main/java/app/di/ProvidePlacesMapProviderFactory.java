package app.di;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

import placesmap.PlacesMapPresenter;

/**
 * Hands the fragment the PlacesMapPresenter that FragmentViewModels.placesMapProvider keeps in the fragment's store.
 */
public final class ProvidePlacesMapProviderFactory {
    public static PlacesMapPresenter provide(FragmentViewModels instance, FileDataAccess fileDataAccess) {
        return Preconditions.checkNotNullFromProvides(instance.placesMapProvider(fileDataAccess));
    }
}
