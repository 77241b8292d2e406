package app.di;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

import app.profile.ProfilePresenterContract;

/**
 * Hands the fragment the ProfilePresenterContract that FragmentViewModels.profilePresenterContract keeps in the fragment's store.
 */
public final class ProvideProfilePresenterFactory {
    public static ProfilePresenterContract provide(FragmentViewModels instance, FileDataAccess fileDataAccess) {
        return Preconditions.checkNotNullFromProvides(instance.profilePresenterContract(fileDataAccess));
    }
}
