package app.di;

import app.localfiles.LocalFileService;
import app.localfiles.LocalFileManager;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Binds LocalFileService to the LocalFileManager that the given provider yields.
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

    public static LocalFileService provide(AppModule module, LocalFileManager instance) {
        return (LocalFileService) Preconditions.checkNotNullFromProvides(module.provideLocalFileService(instance));
    }

    @Override
    public LocalFileService get() {
        return provide(module, (LocalFileManager) provider.get());
    }
}
