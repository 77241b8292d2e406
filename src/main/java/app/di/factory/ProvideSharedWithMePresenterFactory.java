/*
 * Returns createSharedWithMePresenter(appDataComponent) from the given ViewModelProvidersModule,
 * and throws NullPointerException with the quoted message if that call yields null.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.ui.sharedwithme.SharedWithMePresenter;

import dagger.internal.Preconditions;

public final class ProvideSharedWithMePresenterFactory {
  public static SharedWithMePresenter provide(ViewModelProvidersModule instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createSharedWithMePresenter(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
