package app.data.remote;

import android.content.Context;

import app.notification.NotificationHelper;

import nk.a_2;

/**
 * Builds a new FileTransferClient on every get(), using a Context and a NotificationHelper taken
 * from its two providers.
 */
public final class FileTransferClientFactory implements a_2 {
    public final a_2 contextProvider;
    public final a_2 configProvider;

    public FileTransferClientFactory(a_2 contextProvider, a_2 configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static FileTransferClientFactory create(a_2 contextProvider, a_2 configProvider) {
        return new FileTransferClientFactory(contextProvider, configProvider);
    }

    /**
     * Static, so a client can be built without creating a factory instance.
     */
    public static FileTransferClient newClient(Context context, NotificationHelper config) {
        return new FileTransferClient(context, config);
    }

    @Override
    public FileTransferClient get() {
        return newClient(
                (Context) contextProvider.get(),
                (NotificationHelper) configProvider.get()
        );
    }
}
