/*
 * Supplies ShareFileService objects to Dagger. The constructor stores a Context provider and a
 * Notifier provider, and every get reads both and passes them to the static provide method.
 */
package app.data.resource;

import android.content.Context;

import app.drive.notification.Notifier;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The type Share file service factory.
 */
public final class ServiceFactory implements Factory<ShareFileService> {
    /**
     * The Context provider.
     */
    public final Provider<Context> contextProvider;
    /**
     * The Data provider.
     */
    public final Provider<Notifier> dataProvider;

    /**
     * Instantiates a new Share file service factory.
     *
     * @param contextProvider the context provider
     * @param dataProvider    the data provider
     */
    public ServiceFactory(Provider<Context> contextProvider, Provider<Notifier> dataProvider) {
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public ShareFileService get() {
        // Both providers are queried on each call and a new ShareFileService is always built, so
        // this factory never shares an instance between callers.
        return provide(contextProvider.get(), dataProvider.get());
    }

    /**
     * Create factory.
     *
     * @param contextProvider the context provider
     * @param dataProvider    the data provider
     * @return the factory
     */
    public static ServiceFactory create(Provider<Context> contextProvider, Provider<Notifier> dataProvider) {
        return new ServiceFactory(contextProvider, dataProvider);
    }

    /**
     * Creates a new share file service.
     *
     * @param context  the context
     * @param notifier the notifier
     * @return the share file service
     */
    public static ShareFileService provide(Context context, Notifier notifier) {
        // Callers that already hold a Context and a Notifier can call this directly and skip the
        // providers.
        return new ShareFileService(context, notifier);
    }
}
