/*
 * Supplies a FileTransferService by taking a ShareFileService from providerProvider, passing it to
 * AppModule.provideFileTransferService, and returning that same service once it is checked for null.
 */
package app.di.factory;

import app.data.resource.FileTransferService;
import app.data.resource.ShareFileService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDbFactory implements Factory<FileTransferService> {
  public final AppModule module;

  public final Provider<ShareFileService> providerProvider;

  public AppDbFactory(AppModule module, Provider<ShareFileService> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public FileTransferService get() {
    return proxyProvide(module, providerProvider.get());
  }

  public static AppDbFactory create(AppModule module,
      Provider<ShareFileService> providerProvider) {
    return new AppDbFactory(module, providerProvider);
  }

  /**
   * The value provideFileTransferService returns is not used, so callers always receive the
   * ShareFileService itself. A null service raises NullPointerException here with the quoted
   * message.
   */
  public static FileTransferService proxyProvide(AppModule instance, ShareFileService provider) {
    instance.provideFileTransferService(provider);
    return Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
  }
}
