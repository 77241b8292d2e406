/*
 * Provider that takes the RemoteDataSource from the wrapped provider on each get and passes it to
 * AppModule.provideRemoteFileApi. A null result is turned into NullPointerException by Dagger's
 * check.
 */
package app.di;

import app.data.remote.RemoteFileApi;
import app.data.remote.RemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Binds RemoteFileApi to the RemoteDataSource that the given provider yields.
 */
public final class JobSchedulerProviderFactory implements Provider {
    public final AppModule module;
    public final Provider provider;

    public JobSchedulerProviderFactory(AppModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static JobSchedulerProviderFactory create(AppModule module, Provider provider) {
        return new JobSchedulerProviderFactory(module, provider);
    }

    public static RemoteFileApi provide(AppModule module, RemoteDataSource instance) {
        return Preconditions.checkNotNullFromProvides(module.provideRemoteFileApi(instance));
    }

    @Override
    public RemoteFileApi get() {
        // The raw Provider's value is cast to RemoteDataSource; a provider of another type fails
        // here with ClassCastException.
        return provide(module, (RemoteDataSource) provider.get());
    }
}
