/*
 * Supplies the analytics Tracker by asking an AppModule for it. get() forwards to the static
 * provideTracker, so both entry points share the same non-null check. Nothing is cached, so each
 * call reaches the module.
 */
package app.di;

import com.google.android.gms.analytics.Tracker;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class TrackerProvider implements Provider {
    public final AppModule module;

    public TrackerProvider(AppModule module) {
        this.module = module;
    }

    public static TrackerProvider create(AppModule module) {
        return new TrackerProvider(module);
    }

    /**
     * A null from module.getTracker fails Preconditions.checkNotNullFromProvides.
     */
    public static Tracker provideTracker(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.getTracker());
    }

    @Override
    public Tracker get() {
        return provideTracker(module);
    }
}
