package app.di;

import account.AccountStore;
import account.DefaultAccountStore;

import nk.a_2;

import zi.b_2;

public final class AppModuleFactory implements a_2<AccountStore> {
  public final AppModule module;

  public final a_2<DefaultAccountStore> provider;

  public AppModuleFactory(AppModule module, a_2<DefaultAccountStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AccountStore get() {
    // Each get() fetches from the provider again; no result is cached here.
    return provideBinding(module, provider.get());
  }

  public static AppModuleFactory create(AppModule module,
      a_2<DefaultAccountStore> provider) {
    return new AppModuleFactory(module, provider);
  }

  public static AccountStore provideBinding(AppModule instance, DefaultAccountStore store) {
    // The static form lets callers bind without building a factory.
    return b_2.f(instance.provideAccountStore(store));
  }
}
