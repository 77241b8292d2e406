/*
 * Provider that asks AppModule for the FirebaseAnalytics instance on each get. Dagger's
 * checkNotNullFromProvides throws NullPointerException if the module returns null.
 */
package app.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Supplies the Firebase analytics instance of the application.
 */
public final class AnalyticsFactory implements Provider {
    public final AppModule module;

    public AnalyticsFactory(AppModule module) {
        this.module = module;
    }

    public static AnalyticsFactory create(AppModule module) {
        return new AnalyticsFactory(module);
    }

    public static FirebaseAnalytics provide(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.getFirebaseAnalytics());
    }

    @Override
    public FirebaseAnalytics get() {
        return provide(module);
    }
}
