/*
 * Returns createSharedWithOthersViewModel(appDataComponent) from the given
 * AppComponent, and throws NullPointerException with the quoted message when that call
 * yields null.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.ui.sharedwithothers.SharedWithOthersPresenter;

import dagger.internal.Preconditions;

public final class ProvideSharedWithOthersPresenterFactory {
  public static SharedWithOthersPresenter provide(AppComponent instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createSharedWithOthersViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
