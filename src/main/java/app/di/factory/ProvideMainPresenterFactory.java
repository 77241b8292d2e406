/*
 * Returns createMainPresenter(appDataComponent) from the given ViewModelProvidersModule, and
 * throws NullPointerException with the quoted message when that call yields null.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.ui.main.MainPresenter;

import dagger.internal.Preconditions;

public final class ProvideMainPresenterFactory {
  public static MainPresenter provide(ViewModelProvidersModule instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createMainPresenter(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
