/*
 * Dagger factory binding UploadRepository to AutoUploadRepository: get takes an
 * AutoUploadRepository from its provider and AppModule.provideUploadRepository returns that object
 * as the interface.
 */
package app.di.factory;

import app.upload.queue.AutoUploadRepository;
import app.upload.queue.UploadRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideUploadRepositoryFactory implements Factory<UploadRepository> {
  public final AppModule module;

  public final Provider<AutoUploadRepository> autoUploadRepositoryProvider;

  public ProvideUploadRepositoryFactory(AppModule module,
      Provider<AutoUploadRepository> autoUploadRepositoryProvider) {
    this.module = module;
    this.autoUploadRepositoryProvider = autoUploadRepositoryProvider;
  }

  /**
   * Stores the module and provider for later; no repository is resolved at creation time.
   */
  public static ProvideUploadRepositoryFactory create(AppModule module,
      Provider<AutoUploadRepository> autoUploadRepositoryProvider) {
    return new ProvideUploadRepositoryFactory(module, autoUploadRepositoryProvider);
  }

  /**
   * A null from the module raises a NullPointerException with the message, so the binding never
   * yields null.
   */
  public static UploadRepository proxyProvideUploadRepository(AppModule instance,
      AutoUploadRepository autoUploadRepository) {
    return Preconditions.checkNotNull(instance.provideUploadRepository(autoUploadRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Resolves the dependency afresh on each call and caches nothing, so whether callers share one
   * repository is decided by the provider's scoping.
   */
  @Override
  public UploadRepository get() {
    return proxyProvideUploadRepository(module, autoUploadRepositoryProvider.get());
  }
}
