/*
 * Returns createScreenshotsViewModel(appDataComponent) from the given
 * AppComponent, and throws NullPointerException with the quoted message when that call
 * yields null.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.search.screenshots.ScreenshotsPresenterContract;

import dagger.internal.Preconditions;

public final class ProvideScreenshotsPresenterContractFactory {
  public static ScreenshotsPresenterContract provide(AppComponent instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createScreenshotsViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
