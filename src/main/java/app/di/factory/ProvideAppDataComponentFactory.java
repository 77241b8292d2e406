/*
 * Dagger factory binding AppDataComponent to SessionRepository: the value every AppComponent
 * create method receives comes from here, taken from the SessionRepository provider and returned
 * unchanged by the module.
 */
package app.di.factory;

import app.data.di.AppDataComponent;
import app.data.di.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideAppDataComponentFactory implements Factory<AppDataComponent> {
  public final AppModule module;

  public final Provider<SessionRepository> sessionRepositoryProvider;

  public ProvideAppDataComponentFactory(AppModule module,
      Provider<SessionRepository> sessionRepositoryProvider) {
    this.module = module;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  /**
   * Keeps only the module and provider; the SessionRepository is not requested until get runs.
   */
  public static ProvideAppDataComponentFactory create(AppModule module,
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new ProvideAppDataComponentFactory(module, sessionRepositoryProvider);
  }

  /**
   * A null module result becomes a NullPointerException with the message, so presenters never
   * receive a null AppDataComponent from here.
   */
  public static AppDataComponent proxyProvideAppDataComponent(AppModule instance,
      SessionRepository sessionRepository) {
    return Preconditions.checkNotNull(instance.provideAppDataComponent(sessionRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Asks the provider on each call without caching, so whether all screens share one
   * SessionRepository depends on that provider's scoping.
   */
  @Override
  public AppDataComponent get() {
    return proxyProvideAppDataComponent(module, sessionRepositoryProvider.get());
  }
}
