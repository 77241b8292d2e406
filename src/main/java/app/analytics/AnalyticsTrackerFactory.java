/*
 * Dagger factory for FirebaseAnalyticsTracker. It builds the tracker through its constructor from
 * the context, preferences and account provider, then writes remote config, Firebase Analytics and
 * the Tracker into it through AnalyticsTrackerInjector. The six providers are only stored at
 * construction and are resolved on each get, which yields a new tracker every time.
 */
package app.analytics;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.account2.AccountProvider;
import app.prefs.PreferenceStoreContract;

public final class AnalyticsTrackerFactory implements Factory<FirebaseAnalyticsTracker> {
  public final Provider<Context> contextProvider;

  public final Provider<PreferenceStoreContract> userPreferencesProvider;

  public final Provider<AccountProvider> accountProvider;

  public final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public final Provider<Tracker> trackerProvider;

  public AnalyticsTrackerFactory(Provider<Context> contextProvider,
      Provider<PreferenceStoreContract> userPreferencesProvider,
      Provider<AccountProvider> accountProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider, Provider<Tracker> trackerProvider) {
    this.contextProvider = contextProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.accountProvider = accountProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public FirebaseAnalyticsTracker get() {
    // Injection must follow construction: until the three setters below run, firebaseAnalytics and
    // tracker are null and the tracker's sends are skipped.
    FirebaseAnalyticsTracker instance = newInstance(contextProvider.get(), userPreferencesProvider.get(), accountProvider.get());
    AnalyticsTrackerInjector.setRemoteConfig(instance, remoteConfigProvider.get());
    AnalyticsTrackerInjector.setFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    AnalyticsTrackerInjector.setTracker(instance, trackerProvider.get());
    return instance;
  }

  public static AnalyticsTrackerFactory create(Provider<Context> contextProvider,
      Provider<PreferenceStoreContract> userPreferencesProvider,
      Provider<AccountProvider> accountProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider, Provider<Tracker> trackerProvider) {
    return new AnalyticsTrackerFactory(contextProvider, userPreferencesProvider, accountProvider, remoteConfigProvider, firebaseAnalyticsProvider, trackerProvider);
  }

  /**
   * Covers only the constructor arguments; a tracker built here has no Firebase client, Tracker or
   * remote config until AnalyticsTrackerInjector sets them.
   */
  public static FirebaseAnalyticsTracker newInstance(Context context,
      PreferenceStoreContract userPreferences, AccountProvider accountProvider) {
    return new FirebaseAnalyticsTracker(context, userPreferences, accountProvider);
  }
}
