/*
 * Provider that asks AppModule for its context on each get and throws NullPointerException,
 * through Dagger's checkNotNullFromProvides, if the module returns null.
 */
package app.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Supplies the application context held by AppModule.
 */
public final class ContextFactory implements Provider {
    public final AppModule module;

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    public static ContextFactory create(AppModule module) {
        return new ContextFactory(module);
    }

    public static Context provide(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.getContext());
    }

    @Override
    public Context get() {
        return provide(module);
    }
}
