/*
 * Returns createScreenshotsPresenterContract(appDataComponent) from the given
 * ViewModelProvidersModule, and throws NullPointerException with the quoted message when that call
 * yields null.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.search.screenshots.ScreenshotsPresenterContract;

import dagger.internal.Preconditions;

public final class ProvideScreenshotsPresenterContractFactory {
  public static ScreenshotsPresenterContract provide(ViewModelProvidersModule instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createScreenshotsPresenterContract(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
