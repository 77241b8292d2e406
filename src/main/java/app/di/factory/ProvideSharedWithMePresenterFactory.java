/*
 * Returns createSharedWithMeViewModel(appDataComponent) from the given AppComponent,
 * and throws NullPointerException with the quoted message if that call yields null.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.ui.sharedwithme.SharedWithMePresenter;

import dagger.internal.Preconditions;

public final class ProvideSharedWithMePresenterFactory {
  public static SharedWithMePresenter provide(AppComponent instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createSharedWithMeViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
