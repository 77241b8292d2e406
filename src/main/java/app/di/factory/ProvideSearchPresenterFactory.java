/*
 * Supplies SearchPresenter by delegating to FragmentViewModelProvider.provideSearchPresenter; a
 * null return is turned into a NullPointerException by checkNotNull.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.search.ui.SearchPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideSearchPresenterFactory implements Factory<SearchPresenter> {
  public static SearchPresenter proxyProvideSearchPresenter(FragmentViewModelProvider instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.provideSearchPresenter(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
