/*
 * Dagger factory that builds a new AccountManagerProvider on every get, pulling a Context and a
 * PreferenceStoreContract from their providers. The provider's constructor runs the one-time
 * account migration and a refresh, so each get repeats that work against the same preferences.
 */
package app.account2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.prefs.PreferenceStoreContract;

public final class AccountManagerProviderFactory implements Factory<AccountManagerProvider> {
  public final Provider<Context> contextProvider;

  public final Provider<PreferenceStoreContract> preferencesProvider;

  public AccountManagerProviderFactory(Provider<Context> contextProvider,
      Provider<PreferenceStoreContract> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AccountManagerProvider get() {
    return newInstance(contextProvider.get(), preferencesProvider.get());
  }

  public static AccountManagerProviderFactory create(Provider<Context> contextProvider,
      Provider<PreferenceStoreContract> preferencesProvider) {
    return new AccountManagerProviderFactory(contextProvider, preferencesProvider);
  }

  /**
   * Static path used by get; it can also build the provider directly, without providers.
   */
  public static AccountManagerProvider newInstance(Context context,
      PreferenceStoreContract preferenceStoreContract) {
    return new AccountManagerProvider(context, preferenceStoreContract);
  }
}
