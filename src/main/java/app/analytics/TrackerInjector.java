/*
 * Sets the remote config, Firebase Analytics and Google Analytics fields on an already built
 * FirebaseEventTracker; EventTrackerFactory.get calls all three after construction.
 */
package app.analytics;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public abstract class TrackerInjector {

    public static void injectRemoteConfig(FirebaseEventTracker instance, FirebaseRemoteConfig remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    public static void injectFirebaseAnalytics(FirebaseEventTracker instance, FirebaseAnalytics firebaseAnalytics) {
        instance.firebaseAnalytics = firebaseAnalytics;
    }

    /**
     * Stores the client in gaTracker, which sendEvent checks before sending.
     */
    public static void injectTracker(FirebaseEventTracker instance, Tracker tracker) {
        instance.gaTracker = tracker;
    }
}
