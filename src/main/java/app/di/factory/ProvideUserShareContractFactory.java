/*
 * Supplies UserShareContract by delegating to FragmentViewModelProvider.provideUserShareContract;
 * checkNotNull turns a null return into a NullPointerException.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.details.filedetails.UserShareContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideUserShareContractFactory implements Factory<UserShareContract> {
  public static UserShareContract proxyProvideUserShareContract(FragmentViewModelProvider instance,
      AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.provideUserShareContract(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
