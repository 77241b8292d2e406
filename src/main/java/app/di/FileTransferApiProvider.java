/*
 * Builds the FileTransferApi by passing a FileTransferClient to AppModule.provideFileTransferApi.
 * An instance holds the module and an untyped Provider for the client. get() pulls a client from
 * that Provider and hands both to the static provideService, so the Provider must yield a
 * FileTransferClient or the cast in get() throws.
 */
package app.di;

import app.data.remote.FileTransferApi;

import app.data.remote.FileTransferClient;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class FileTransferApiProvider implements Provider {
    public final AppModule module;
    public final Provider transferClient;

    public FileTransferApiProvider(AppModule module, Provider transferClient) {
        this.module = module;
        this.transferClient = transferClient;
    }

    public static FileTransferApiProvider create(AppModule module, Provider transferClient) {
        return new FileTransferApiProvider(module, transferClient);
    }

    /**
     * Static entry for callers that already hold a FileTransferClient. A null from
     * provideFileTransferApi fails Preconditions.checkNotNullFromProvides.
     */
    public static FileTransferApi provideService(AppModule module, FileTransferClient transferClient) {
        return Preconditions.checkNotNullFromProvides(module.provideFileTransferApi(transferClient));
    }

    @Override
    public FileTransferApi get() {
        // A client is fetched from the Provider on every call, and nothing is cached in this
        // class.
        return provideService(module, (FileTransferClient) transferClient.get());
    }
}
