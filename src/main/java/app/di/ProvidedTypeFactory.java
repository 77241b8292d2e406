/*
 * Each get() takes a tracker from the wrapped provider, casts it to FirebaseEventTracker and
 * routes it through the static provide, which returns what module.provideEventTracker makes of it.
 */
package app.di;

import app.analytics.EventTracker;
import app.analytics.FirebaseEventTracker;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Binds EventTracker to the FirebaseEventTracker that the given provider yields.
 */
public final class ProvidedTypeFactory implements Provider {
    public final AppModule module;
    public final Provider provider;

    public ProvidedTypeFactory(AppModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvidedTypeFactory create(AppModule module, Provider provider) {
        return new ProvidedTypeFactory(module, provider);
    }

    /**
     * This can be called without a factory instance. A null from provideEventTracker makes
     * checkNotNullFromProvides throw NullPointerException instead of handing null on.
     */
    public static EventTracker provide(AppModule module, FirebaseEventTracker instance) {
        return Preconditions.checkNotNullFromProvides(module.provideEventTracker(instance));
    }

    @Override
    public EventTracker get() {
        return provide(module, (FirebaseEventTracker) provider.get());
    }
}
