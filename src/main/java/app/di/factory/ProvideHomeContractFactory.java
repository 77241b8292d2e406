/*
 * Returns createHomeViewModel(appDataComponent) from the given AppComponent, and throws
 * NullPointerException with the quoted message if that call yields null.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import g.l.a.k.home.HomeContract;

import dagger.internal.Preconditions;

public final class ProvideHomeContractFactory {
  public static HomeContract provide(AppComponent instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createHomeViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
