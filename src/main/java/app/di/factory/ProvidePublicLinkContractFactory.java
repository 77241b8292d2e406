/*
 * Supplies PublicLinkContract by delegating to
 * FragmentViewModelProvider.providePublicLinkContract; a null return is rejected with a
 * NullPointerException carrying the fixed message.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.sharing.link.PublicLinkContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidePublicLinkContractFactory implements Factory<PublicLinkContract> {
  public static PublicLinkContract proxyProvidePublicLinkContract(
      FragmentViewModelProvider instance, AppDataComponent appDataComponent) {
    return Preconditions.checkNotNull(instance.providePublicLinkContract(appDataComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
