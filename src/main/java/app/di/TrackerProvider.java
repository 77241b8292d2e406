package app.di;

import com.google.android.gms.analytics.Tracker;

import nk.a_2;

import zi.b_2;

public final class TrackerProvider implements a_2 {
    public final AppModule module;

    public TrackerProvider(AppModule module) {
        this.module = module;
    }

    public static TrackerProvider create(AppModule module) {
        return new TrackerProvider(module);
    }

    /**
     * The b_2.f result of module.getTracker must be a Tracker.
     */
    public static Tracker provideTracker(AppModule module) {
        return (Tracker) b_2.f(module.getTracker());
    }

    /**
     * Each call asks the module again; nothing is cached.
     */
    @Override
    public Tracker get() {
        return provideTracker(module);
    }
}
