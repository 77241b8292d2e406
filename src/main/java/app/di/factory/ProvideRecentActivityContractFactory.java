/*
 * Returns createRecentActivityContract(appDataComponent) from the given ViewModelProvidersModule,
 * and throws NullPointerException with the quoted message if that call yields null.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.recentactivity.RecentActivityContract;

import dagger.internal.Preconditions;

public final class ProvideRecentActivityContractFactory {
  public static RecentActivityContract provide(ViewModelProvidersModule instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createRecentActivityContract(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
