/*
 * Provider that takes a NotificationHelper from the wrapped provider on each get and passes it
 * through AppModule.provideNotificationHelper. A null result is turned into NullPointerException
 * by Dagger's check.
 */
package app.di;

import app.drive.notification.NotificationHelper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Supplies the NotificationHelper that the given provider yields, through AppModule.
 */
public final class KeyStoreProviderFactory implements Provider {
    public final AppModule module;
    public final Provider provider;

    public KeyStoreProviderFactory(AppModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static KeyStoreProviderFactory create(AppModule module, Provider provider) {
        return new KeyStoreProviderFactory(module, provider);
    }

    public static NotificationHelper provide(AppModule module, NotificationHelper instance) {
        return Preconditions.checkNotNullFromProvides(module.provideNotificationHelper(instance));
    }

    @Override
    public NotificationHelper get() {
        // The raw Provider's value is cast to NotificationHelper; a provider of another type fails
        // here with ClassCastException.
        return provide(module, (NotificationHelper) provider.get());
    }
}
