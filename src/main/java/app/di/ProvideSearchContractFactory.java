package app.di;

import app.repository.FileDataAccess;

import dagger.internal.Preconditions;

import app.search.ui.SearchContract;

/**
 * Hands the fragment the SearchContract that FragmentViewModels.searchContract keeps in the fragment's store.
 */
public final class ProvideSearchContractFactory {
    public static SearchContract provide(FragmentViewModels instance, FileDataAccess fileDataAccess) {
        return Preconditions.checkNotNullFromProvides(instance.searchContract(fileDataAccess));
    }
}
