package app.di;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

import app.ui.share.ShareContract;

/**
 * Hands the fragment the ShareContract that FragmentViewModels.shareContract keeps in the fragment's store.
 */
public final class ProvideShareContractFactory {
    public static ShareContract provide(FragmentViewModels instance, FileDataAccess fileDataAccess) {
        return Preconditions.checkNotNullFromProvides(instance.shareContract(fileDataAccess));
    }
}
