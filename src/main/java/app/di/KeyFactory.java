/*
 * Provider that takes the FileRepositoryImpl from the wrapped provider on each get and passes it
 * to AppModule.provideFileDataAccess. A null result is turned into NullPointerException by
 * Dagger's check.
 */
package app.di;

import app.repository.FileDataAccess;
import app.repository.FileRepositoryImpl;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Binds FileDataAccess to the FileRepositoryImpl that the given provider yields; the component keeps the result for its lifetime.
 */
public final class KeyFactory implements Provider {
    public final AppModule module;
    public final Provider provider;

    public KeyFactory(AppModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static KeyFactory create(AppModule module, Provider provider) {
        return new KeyFactory(module, provider);
    }

    public static FileDataAccess provide(AppModule module, FileRepositoryImpl instance) {
        return Preconditions.checkNotNullFromProvides(module.provideFileDataAccess(instance));
    }

    @Override
    public FileDataAccess get() {
        // The raw Provider's value is cast to FileRepositoryImpl; a provider of another type fails
        // here with ClassCastException.
        return provide(module, (FileRepositoryImpl) provider.get());
    }
}
