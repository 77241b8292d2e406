/*
 * Supplies FirebaseEventTracker instances through the javax.inject Provider contract. The six
 * providers are kept as given. Each get() call pulls a context, a PrefsStore and an AccountStore
 * to construct a new tracker. It then pulls remote config, Firebase Analytics and the Google
 * Analytics tracker and sets them through TrackerInjector before returning the tracker.
 */
package app.analytics;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import account.AccountStore;
import app.prefs.PrefsStore;
import javax.inject.Provider;

/**
 * Provider is used raw, so every value fetched from the held providers is an Object and must be
 * cast to the type get() expects.
 */
public final class EventTrackerFactory
        implements Provider {

    public final Provider contextProvider;

    public final Provider accountManagerProvider;

    public final Provider instanceProviderSource;

    public final Provider remoteConfigProvider;

    public final Provider analyticsProvider;

    public final Provider trackerProvider;

    public EventTrackerFactory(
            Provider contextProviderSource,
            Provider accountManagerProviderSource,
            Provider instanceProviderSource1,
            Provider remoteConfigProviderSource,
            Provider analyticsProviderSource,
            Provider trackerProviderSource
    ) {
        this.contextProvider = contextProviderSource;
        this.accountManagerProvider = accountManagerProviderSource;
        this.instanceProviderSource = instanceProviderSource1;
        this.remoteConfigProvider = remoteConfigProviderSource;
        this.analyticsProvider = analyticsProviderSource;
        this.trackerProvider = trackerProviderSource;
    }

    /**
     * Static creation path equivalent to calling the constructor; it adds no caching or validation
     * of the providers.
     */
    public static EventTrackerFactory
    create(
            Provider contextProviderSource,
            Provider accountManagerProviderSource,
            Provider instanceProviderSource1,
            Provider remoteConfigProviderSource,
            Provider analyticsProviderSource,
            Provider trackerProviderSource
    ) {
        return new EventTrackerFactory(
                contextProviderSource,
                accountManagerProviderSource,
                instanceProviderSource1,
                remoteConfigProviderSource,
                analyticsProviderSource,
                trackerProviderSource
        );
    }


    /**
     * Builds a tracker whose analytics clients are still null; an instance used without the
     * TrackerInjector steps sends nothing to Firebase or Google Analytics from sendEvent.
     */
    public static FirebaseEventTracker newInstance(
            Context context,
            PrefsStore prefsStore,
            AccountStore accountStore
    ) {
        return new FirebaseEventTracker(
                context,
                prefsStore,
                accountStore
        );
    }

    @Override
    public FirebaseEventTracker get() {
        // The second and third providers are cast to PrefsStore and AccountStore respectively, and
        // a provider yielding another type makes the cast throw ClassCastException. Each call
        // creates a fresh tracker, so login time and section state are not shared between
        // separately obtained instances.
        FirebaseEventTracker tracker =
                newInstance(
                        (Context) contextProvider.get(),
                        (PrefsStore) accountManagerProvider.get(),
                        (AccountStore) instanceProviderSource.get()
                );
        TrackerInjector.injectRemoteConfig(tracker, (FirebaseRemoteConfig) remoteConfigProvider.get());
        TrackerInjector.injectFirebaseAnalytics(tracker, (FirebaseAnalytics) analyticsProvider.get());
        TrackerInjector.injectTracker(tracker, (Tracker) trackerProvider.get());
        return tracker;
    }
}
