/*
 * Supplies a DownloadManager2 by taking a DownloadManagerImpl from providerProvider, passing it to
 * AppModule.provideDownloadManager, and returning that same object once it is checked for null.
 */
package app.di.factory;

import app.download.DownloadManager2;
import app.download.DownloadManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncTaskFactory implements Factory<DownloadManager2> {
  public final AppModule module;

  public final Provider<DownloadManagerImpl> providerProvider;

  public SyncTaskFactory(AppModule module,
      Provider<DownloadManagerImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public DownloadManager2 get() {
    return proxyProvide(module, providerProvider.get());
  }

  public static SyncTaskFactory create(AppModule module,
      Provider<DownloadManagerImpl> providerProvider) {
    return new SyncTaskFactory(module, providerProvider);
  }

  /**
   * The value provideDownloadManager returns is never used, so callers always get the provider's
   * object itself. A null from the provider raises NullPointerException here with the quoted
   * message.
   */
  public static DownloadManager2 proxyProvide(AppModule instance, DownloadManagerImpl provider) {
    instance.provideDownloadManager(provider);
    return Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
  }
}
