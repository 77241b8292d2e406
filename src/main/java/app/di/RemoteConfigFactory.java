/*
 * get() holds no state beyond the module and delegates to the static provide, so each call asks
 * AppModule.getRemoteConfig again.
 */
package app.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Supplies the remote config that AppModule sets up.
 */
public final class RemoteConfigFactory implements Provider {
    public final AppModule module;

    public RemoteConfigFactory(AppModule module) {
        this.module = module;
    }

    public static RemoteConfigFactory create(AppModule module) {
        return new RemoteConfigFactory(module);
    }

    /**
     * A null remote config is not passed on, because checkNotNullFromProvides throws
     * NullPointerException.
     */
    public static FirebaseRemoteConfig provide(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.getRemoteConfig());
    }

    @Override
    public FirebaseRemoteConfig get() {
        return provide(module);
    }
}
