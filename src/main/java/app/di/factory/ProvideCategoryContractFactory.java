/*
 * Returns the CategoryContract from FragmentViewModelProvider.provideCategoryContract, which
 * reuses or creates a CategoryPresenter in the fragment's ViewModel store. A null result fails
 * with NullPointerException.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import g.l.a.k.home.category.CategoryContract;

import dagger.internal.Preconditions;

public final class ProvideCategoryContractFactory {
  public static CategoryContract provide(FragmentViewModelProvider instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.provideCategoryContract(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
