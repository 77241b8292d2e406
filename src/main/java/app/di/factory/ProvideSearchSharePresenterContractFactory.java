/*
 * Returns createSearchSharePresenterContract(appDataComponent) from the given
 * ViewModelProvidersModule, and throws NullPointerException with the quoted message if that call
 * yields null.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import sharesearch.SearchSharePresenterContract;

import dagger.internal.Preconditions;

public final class ProvideSearchSharePresenterContractFactory {
  public static SearchSharePresenterContract provide(ViewModelProvidersModule instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createSearchSharePresenterContract(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
