/*
 * get() takes an instance from the wrapped provider, casts it to OfflineFilesManager and hands it
 * to the static provide, which returns the result of module.provideLocalFileService.
 */
package app.di;

import app.offline.OfflineFilesSource;
import app.offline.OfflineFilesManager;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Binds OfflineFilesSource to the OfflineFilesManager that the given provider yields.
 */
public final class UploadServiceProviderFactory implements Provider {
    public final AppModule module;
    public final Provider provider;

    public UploadServiceProviderFactory(AppModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static UploadServiceProviderFactory create(AppModule module, Provider provider) {
        return new UploadServiceProviderFactory(module, provider);
    }

    /**
     * This can be called without a factory instance. A null result makes checkNotNullFromProvides
     * throw NullPointerException, and a wrong instance type fails only at the cast in get().
     */
    public static OfflineFilesSource provide(AppModule module, OfflineFilesManager instance) {
        return Preconditions.checkNotNullFromProvides(module.provideLocalFileService(instance));
    }

    @Override
    public OfflineFilesSource get() {
        return provide(module, (OfflineFilesManager) provider.get());
    }
}
