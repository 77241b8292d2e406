package app.di;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

import places.PhotoPlacesViewModel;

/**
 * Hands the fragment the PhotoPlacesViewModel that FragmentViewModels.photoPlacesView keeps in the fragment's store.
 */
public final class ProvidePhotoPlacesViewFactory {
    public static PhotoPlacesViewModel provide(FragmentViewModels instance, FileDataAccess fileDataAccess) {
        return Preconditions.checkNotNullFromProvides(instance.photoPlacesView(fileDataAccess));
    }
}
