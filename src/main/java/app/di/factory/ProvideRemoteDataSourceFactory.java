/*
 * Dagger factory binding RemoteDataSource to OwnCloudRepository: get takes an OwnCloudRepository
 * from its provider and AppModule.provideRemoteDataSource returns it unchanged as the interface.
 */
package app.di.factory;

import app.data.resource.OwnCloudRepository;
import app.data.resource.RemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideRemoteDataSourceFactory implements Factory<RemoteDataSource> {
  public final AppModule module;

  public final Provider<OwnCloudRepository> ownCloudRepositoryProvider;

  public ProvideRemoteDataSourceFactory(AppModule module,
      Provider<OwnCloudRepository> ownCloudRepositoryProvider) {
    this.module = module;
    this.ownCloudRepositoryProvider = ownCloudRepositoryProvider;
  }

  /**
   * Only keeps the module and provider; the repository is not requested until get runs.
   */
  public static ProvideRemoteDataSourceFactory create(AppModule module,
      Provider<OwnCloudRepository> ownCloudRepositoryProvider) {
    return new ProvideRemoteDataSourceFactory(module, ownCloudRepositoryProvider);
  }

  /**
   * Rejects a null module result with a NullPointerException carrying the message; callable
   * statically without building a factory.
   */
  public static RemoteDataSource proxyProvideRemoteDataSource(AppModule instance,
      OwnCloudRepository ownCloudRepository) {
    return Preconditions.checkNotNull(instance.provideRemoteDataSource(ownCloudRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call asks the provider again and keeps nothing, so instance sharing depends entirely on
   * that provider's scoping.
   */
  @Override
  public RemoteDataSource get() {
    return proxyProvideRemoteDataSource(module, ownCloudRepositoryProvider.get());
  }
}
