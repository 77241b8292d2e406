/*
 * Supplies a PreferenceStoreContract by taking a PreferenceStore from providerProvider, passing it
 * to AppModule.providePreferenceStoreContract, and returning that same store once it is checked for
 * null.
 */
package app.di.factory;

import app.prefs.PreferenceStore;
import app.prefs.PreferenceStoreContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackerAnalyticsFactory implements Factory<PreferenceStoreContract> {
  public final AppModule module;

  public final Provider<PreferenceStore> providerProvider;

  public TrackerAnalyticsFactory(AppModule module, Provider<PreferenceStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PreferenceStoreContract get() {
    // Each get asks providerProvider again, so instance sharing is decided by that provider's
    // scope.
    return proxyProvide(module, providerProvider.get());
  }

  public static TrackerAnalyticsFactory create(AppModule module,
      Provider<PreferenceStore> providerProvider) {
    return new TrackerAnalyticsFactory(module, providerProvider);
  }

  /**
   * The result of providePreferenceStoreContract is ignored, so the contract handed out is the very
   * PreferenceStore object passed in.
   */
  public static PreferenceStoreContract proxyProvide(AppModule instance, PreferenceStore provider) {
    instance.providePreferenceStoreContract(provider);
    return Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
  }
}
