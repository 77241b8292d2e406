/*
 * Returns createAuthViewModel(appDataComponent) from the given AppComponent, and throws
 * NullPointerException with the quoted message if that call yields null.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.auth.navigation.AuthContract;

import dagger.internal.Preconditions;

public final class ProvideAuthContractFactory {
  public static AuthContract provide(AppComponent instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createAuthViewModel(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
