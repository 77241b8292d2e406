/*
 * Supplies SearchFilesContract from FragmentViewModels, which keeps one SearchFilesPresenter per
 * fragment. Preconditions.checkNotNullFromProvides throws NullPointerException if the result is
 * null.
 */
package app.di;

import javax.inject.Provider;

import app.repository.FileDataAccess;

import app.search.SearchFilesContract;

import dagger.internal.Preconditions;

public abstract class SearchFilesContractProvider implements Provider<SearchFilesContract> {
  public static SearchFilesContract provide(FragmentViewModels instance,
      FileDataAccess fileDataAccess) {
    return Preconditions.checkNotNullFromProvides(instance.searchFilesContract(fileDataAccess));
  }
}
