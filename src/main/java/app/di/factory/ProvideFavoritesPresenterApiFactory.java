/*
 * Supplies FavoritesPresenterApi by delegating to
 * FragmentViewModelProvider.provideFavoritesPresenterApi; a null return is rejected by
 * checkNotNull with a NullPointerException.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import ui.favorites.FavoritesPresenterApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideFavoritesPresenterApiFactory implements Factory<FavoritesPresenterApi> {
  public static FavoritesPresenterApi proxyProvideFavoritesPresenterApi(
      FragmentViewModelProvider instance, AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.provideFavoritesPresenterApi(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
