/*
 * Returns createAuthContract(appDataComponent) from the given ViewModelProvidersModule, and throws
 * NullPointerException with the quoted message if that call yields null.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.auth.navigation.AuthContract;

import dagger.internal.Preconditions;

public final class ProvideAuthContractFactory {
  public static AuthContract provide(ViewModelProvidersModule instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.createAuthContract(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
