/*
 * Returns createMainViewModel(appDataComponent) from the given AppComponent, and
 * throws NullPointerException with the quoted message when that call yields null.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.ui.main.MainPresenter;

import dagger.internal.Preconditions;

public final class ProvideMainPresenterFactory {
  public static MainPresenter provide(AppComponent instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createMainViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
