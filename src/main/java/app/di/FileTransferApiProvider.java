package app.di;

import app.data.remote.FileTransferApi;

import app.data.remote.FileTransferClient;

import nk.a_2;

import zi.b_2;

public final class FileTransferApiProvider implements a_2 {
    public final AppModule module;
    public final a_2 transferClient;

    public FileTransferApiProvider(AppModule module, a_2 transferClient2) {
        this.module = module;
        this.transferClient = transferClient2;
    }

    public static FileTransferApiProvider create(AppModule module, a_2 transferClient) {
        return new FileTransferApiProvider(module, transferClient);
    }

    /**
     * Static entry for callers that already hold a FileTransferClient. The b_2.f result must be a
     * FileTransferApi or the cast throws.
     */
    public static FileTransferApi provideService(AppModule module, FileTransferClient transferClient) {
        return (FileTransferApi) b_2.f(module.provideFileTransferApi(transferClient));
    }

    /**
     * No caching: each call pulls a client from transferClient, casts it, and asks the module
     * again.
     */
    @Override
    public FileTransferApi get() {
        return provideService(module, (FileTransferClient) transferClient.get());
    }
}
