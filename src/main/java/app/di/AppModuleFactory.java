/*
 * Adapts AppModule.provideAccountStore into a javax.inject Provider<AccountStore>. The get method
 * takes a DefaultAccountStore from the wrapped provider and passes it through the module, and a
 * null result raises NullPointerException.
 */
package app.di;

import account.AccountStore;
import account.DefaultAccountStore;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppModuleFactory implements Provider<AccountStore> {
  public final AppModule module;

  public final Provider<DefaultAccountStore> provider;

  public AppModuleFactory(AppModule module, Provider<DefaultAccountStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AccountStore get() {
    // The DefaultAccountStore is resolved on every get, so whether instances are shared depends on
    // the wrapped provider.
    return provideBinding(module, provider.get());
  }

  public static AppModuleFactory create(AppModule module,
      Provider<DefaultAccountStore> provider) {
    return new AppModuleFactory(module, provider);
  }

  public static AccountStore provideBinding(AppModule instance, DefaultAccountStore store) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountStore(store));
  }
}
