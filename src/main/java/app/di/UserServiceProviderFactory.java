/*
 * get() takes an instance from the wrapped provider, casts it to AutoUploadManager and passes it
 * through the static provide to module.provideUploadStorage.
 */
package app.di;

import app.upload2.UploadStorage;
import app.upload2.AutoUploadManager;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Binds UploadStorage to the AutoUploadManager that the given provider yields.
 */
public final class UserServiceProviderFactory implements Provider {
    public final AppModule module;
    /**
     * This is a raw Provider, so the type of what it yields is checked only by the cast in get().
     */
    public final Provider provider;

    public UserServiceProviderFactory(AppModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static UserServiceProviderFactory create(AppModule module, Provider provider) {
        return new UserServiceProviderFactory(module, provider);
    }

    /**
     * This can be called without a factory instance. When provideUploadStorage yields null,
     * checkNotNullFromProvides throws NullPointerException instead of returning it.
     */
    public static UploadStorage provide(AppModule module, AutoUploadManager instance) {
        return Preconditions.checkNotNullFromProvides(module.provideUploadStorage(instance));
    }

    @Override
    public UploadStorage get() {
        return provide(module, (AutoUploadManager) provider.get());
    }
}
