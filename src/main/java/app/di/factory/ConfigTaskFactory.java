/*
 * Supplies an OfflineFilesSource by taking an OfflineFilesManager from providerProvider, passing
 * it to AppModule.provideOfflineFilesSource, and returning that same manager once it is checked for
 * null.
 */
package app.di.factory;

import app.offline.OfflineFilesManager;
import app.offline.OfflineFilesSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigTaskFactory implements Factory<OfflineFilesSource> {
  public final AppModule module;

  public final Provider<OfflineFilesManager> providerProvider;

  public ConfigTaskFactory(AppModule module,
      Provider<OfflineFilesManager> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public OfflineFilesSource get() {
    // Each call asks providerProvider anew, so whether callers share one manager depends on that
    // provider's scope, not on this class.
    return proxyProvide(module, providerProvider.get());
  }

  public static ConfigTaskFactory create(AppModule module,
      Provider<OfflineFilesManager> providerProvider) {
    return new ConfigTaskFactory(module, providerProvider);
  }

  /**
   * The result of provideOfflineFilesSource is dropped, and the returned object is exactly the one
   * passed in.
   */
  public static OfflineFilesSource proxyProvide(AppModule instance, OfflineFilesManager provider) {
    instance.provideOfflineFilesSource(provider);
    return Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
  }
}
