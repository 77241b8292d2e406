/*
 * Dagger factory binding AnalyticsTracker to FirebaseAnalyticsTracker: get pulls a
 * FirebaseAnalyticsTracker from its provider, and AppModule.provideAnalyticsTracker hands that
 * same object back under the interface type.
 */
package app.di.factory;

import app.analytics.AnalyticsTracker;
import app.analytics.FirebaseAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideAnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  public final AppModule module;

  public final Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;

  public ProvideAnalyticsTrackerFactory(AppModule module,
      Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider) {
    this.module = module;
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
  }

  /**
   * Static creation point that only keeps the module and provider; no tracker is obtained at this
   * stage.
   */
  public static ProvideAnalyticsTrackerFactory create(AppModule module,
      Provider<FirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider) {
    return new ProvideAnalyticsTrackerFactory(module, firebaseAnalyticsTrackerProvider);
  }

  /**
   * Null from the module becomes a NullPointerException with the message, so consumers of
   * AnalyticsTracker never see null.
   */
  public static AnalyticsTracker proxyProvideAnalyticsTracker(AppModule instance,
      FirebaseAnalyticsTracker firebaseAnalyticsTracker) {
    return Preconditions.checkNotNull(instance.provideAnalyticsTracker(firebaseAnalyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No result is kept between calls; each call consults the provider again, so repeated calls
   * match whatever scoping that provider applies.
   */
  @Override
  public AnalyticsTracker get() {
    return proxyProvideAnalyticsTracker(module, firebaseAnalyticsTrackerProvider.get());
  }
}
