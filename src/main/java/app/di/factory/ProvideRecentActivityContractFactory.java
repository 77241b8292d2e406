/*
 * Returns createRecentActivityViewModel(appDataComponent) from the given AppComponent,
 * and throws NullPointerException with the quoted message if that call yields null.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.recentactivity.RecentActivityContract;

import dagger.internal.Preconditions;

public final class ProvideRecentActivityContractFactory {
  public static RecentActivityContract provide(AppComponent instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createRecentActivityViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
