/*
 * Static setters that write the three post-construction dependencies straight into
 * FirebaseAnalyticsTracker's public fields; AnalyticsTrackerFactory.get calls them right after
 * constructing the tracker, and each overwrites whatever the field held.
 */
package app.analytics;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class AnalyticsTrackerInjector {

  public static void setRemoteConfig(FirebaseAnalyticsTracker instance,
      FirebaseRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void setFirebaseAnalytics(FirebaseAnalyticsTracker instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  public static void setTracker(FirebaseAnalyticsTracker instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
