/*
 * Supplies an UploadQueueApi by taking an UploadQueue from providerProvider, passing it to
 * AppModule.provideUploadQueueApi, and returning that same queue once it is checked for null.
 */
package app.di.factory;

import app.upload.queue.UploadQueue;
import app.upload.queue.UploadQueueApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadQueueApiFactory implements Factory<UploadQueueApi> {
  public final AppModule module;

  public final Provider<UploadQueue> providerProvider;

  public UploadQueueApiFactory(AppModule module, Provider<UploadQueue> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public UploadQueueApi get() {
    return proxyProvide(module, providerProvider.get());
  }

  public static UploadQueueApiFactory create(AppModule module,
      Provider<UploadQueue> providerProvider) {
    return new UploadQueueApiFactory(module, providerProvider);
  }

  /**
   * The result of provideUploadQueueApi is dropped, so the api callers receive is the provider's
   * UploadQueue object. A null queue raises NullPointerException with the quoted message.
   */
  public static UploadQueueApi proxyProvide(AppModule instance, UploadQueue provider) {
    instance.provideUploadQueueApi(provider);
    return Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
  }
}
