/*
 * Dagger factory that yields the AccountProvider by taking an AccountManagerProvider from its
 * provider and passing it through AppModule.provideAccountProvider, which returns it unchanged.
 */
package app.di.factory;

import app.account2.AccountManagerProvider;
import app.account2.AccountProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideAccountProviderFactory implements Factory<AccountProvider> {
  public final AppModule module;

  public final Provider<AccountManagerProvider> accountManagerProviderProvider;

  public ProvideAccountProviderFactory(AppModule module,
      Provider<AccountManagerProvider> accountManagerProviderProvider) {
    this.module = module;
    this.accountManagerProviderProvider = accountManagerProviderProvider;
  }

  /**
   * Only stores the arguments; nothing is resolved until get is called.
   */
  public static ProvideAccountProviderFactory create(AppModule module,
      Provider<AccountManagerProvider> accountManagerProviderProvider) {
    return new ProvideAccountProviderFactory(module, accountManagerProviderProvider);
  }

  /**
   * Throws a NullPointerException with the message when the module returns null; usable without a
   * factory instance.
   */
  public static AccountProvider proxyProvideAccountProvider(AppModule instance,
      AccountManagerProvider accountManagerProvider) {
    return Preconditions.checkNotNull(instance.provideAccountProvider(accountManagerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Asks the provider on every call; whether that yields a new object depends on the provider's
   * scoping, not on this factory.
   */
  @Override
  public AccountProvider get() {
    return proxyProvideAccountProvider(module, accountManagerProviderProvider.get());
  }
}
