/*
 * get() delegates to the static provide, which asks AppModule.getPreferenceName on every call.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Supplies the name of the app's shared-preferences file from AppModule.
 */
public final class StringFactory implements Provider {
    public final AppModule module;

    public StringFactory(AppModule module) {
        this.module = module;
    }

    public static StringFactory create(AppModule module) {
        return new StringFactory(module);
    }

    /**
     * A null name stops here with a NullPointerException from checkNotNullFromProvides, so callers
     * never receive null.
     */
    public static String provide(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.getPreferenceName());
    }

    @Override
    public String get() {
        return provide(module);
    }
}
