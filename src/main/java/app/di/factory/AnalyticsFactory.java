/*
 * Supplies a Notifier by taking a NotificationHelper from providerProvider, passing it to
 * AppModule.provideNotifier, and returning that same helper once it is checked for null.
 */
package app.di.factory;

import app.drive.notification.Notifier;
import app.drive.notification.NotificationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsFactory implements Factory<Notifier> {
  public final AppModule module;

  public final Provider<NotificationHelper> providerProvider;

  public AnalyticsFactory(AppModule module, Provider<NotificationHelper> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public Notifier get() {
    return proxyProvide(module, providerProvider.get());
  }

  public static AnalyticsFactory create(AppModule module,
      Provider<NotificationHelper> providerProvider) {
    return new AnalyticsFactory(module, providerProvider);
  }

  /**
   * The value provideNotifier returns is discarded, so the Notifier callers receive is always the
   * provider's NotificationHelper. A null helper raises NullPointerException with the quoted
   * message.
   */
  public static Notifier proxyProvide(AppModule instance, NotificationHelper provider) {
    instance.provideNotifier(provider);
    return Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
  }
}
