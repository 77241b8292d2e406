/*
 * Returns the SearchFilesContract from FragmentViewModelProvider.provideSearchFilesContract, which
 * reuses or creates a SearchFilesPresenter for the fragment. A null result raises
 * NullPointerException with the quoted message.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import g.l.a.k.home.search.SearchFilesContract;

import dagger.internal.Preconditions;

public final class ProvideSearchFilesContractFactory {
  public static SearchFilesContract provide(FragmentViewModelProvider instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.provideSearchFilesContract(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
