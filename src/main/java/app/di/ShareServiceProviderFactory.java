/*
 * get() pulls an instance from the wrapped provider, casts it to FileDownloader and passes it
 * through the static provide to module.provideDownloadService.
 */
package app.di;

import app.download.DownloadService;
import app.download.FileDownloader;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Binds DownloadService to the FileDownloader that the given provider yields.
 */
public final class ShareServiceProviderFactory implements Provider {
    public final AppModule module;
    public final Provider provider;

    public ShareServiceProviderFactory(AppModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ShareServiceProviderFactory create(AppModule module, Provider provider) {
        return new ShareServiceProviderFactory(module, provider);
    }

    public static DownloadService provide(AppModule module, FileDownloader instance) {
        return Preconditions.checkNotNullFromProvides(module.provideDownloadService(instance));
    }

    @Override
    public DownloadService get() {
        // The raw Provider type gives no compile-time check, so an instance that is not a
        // FileDownloader fails here with ClassCastException.
        return provide(module, (FileDownloader) provider.get());
    }
}
