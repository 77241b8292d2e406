/*
 * Returns createSearchShareViewModel(appDataComponent) from the given
 * AppComponent, and throws NullPointerException with the quoted message if that call
 * yields null.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import sharesearch.SearchSharePresenterContract;

import dagger.internal.Preconditions;

public final class ProvideSearchSharePresenterContractFactory {
  public static SearchSharePresenterContract provide(AppComponent instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createSearchShareViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
