/*
 * Supplies a DownloadManager by taking a DownloadManagerImpl from providerProvider, passing it to
 * AppModule.bindDownloadManager, and returning that same object once it is checked for null.
 */
package app.di.factory;

import app.data.download.DownloadManager;
import app.download.DownloadManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncTaskFactory implements Factory<DownloadManager> {
  public final AppModule module;

  public final Provider<DownloadManagerImpl> providerProvider;

  public SyncTaskFactory(AppModule module,
      Provider<DownloadManagerImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public DownloadManager get() {
    return proxyProvide(module, providerProvider.get());
  }

  public static SyncTaskFactory create(AppModule module,
      Provider<DownloadManagerImpl> providerProvider) {
    return new SyncTaskFactory(module, providerProvider);
  }

  /**
   * The value bindDownloadManager returns is never used, so callers always get the provider's
   * object itself. A null from the provider raises NullPointerException here with the quoted
   * message.
   */
  public static DownloadManager proxyProvide(AppModule instance, DownloadManagerImpl provider) {
    instance.bindDownloadManager(provider);
    return Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
  }
}
