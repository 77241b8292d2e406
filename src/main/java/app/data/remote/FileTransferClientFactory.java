/*
 * A javax.inject Provider that builds a new FileTransferClient on each get call, from a Context
 * and a NotificationHelper taken from two other providers; the static newClient builds one from
 * instances directly.
 */
package app.data.remote;

import android.content.Context;

import app.drive.notification.NotificationHelper;

import javax.inject.Provider;

public final class FileTransferClientFactory implements Provider {
    public final Provider contextProvider;
    public final Provider configProvider;

    public FileTransferClientFactory(Provider contextProvider, Provider configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static FileTransferClientFactory create(Provider contextProvider, Provider configProvider) {
        return new FileTransferClientFactory(contextProvider, configProvider);
    }

    public static FileTransferClient newClient(Context context, NotificationHelper config) {
        return new FileTransferClient(context, config);
    }

    /**
     * The providers are raw, so each value is cast, and a provider of the wrong type fails here
     * with ClassCastException.
     */
    @Override
    public FileTransferClient get() {
        return newClient(
                (Context) contextProvider.get(),
                (NotificationHelper) configProvider.get()
        );
    }
}
