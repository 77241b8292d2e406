package app.di;

import notifications.NotificationHelper;
import notifications.NotificationHelperImpl;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Binds NotificationHelper to the NotificationHelperImpl that the given provider yields.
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

    public static NotificationHelper provide(AppModule module, NotificationHelperImpl instance) {
        return (NotificationHelper) Preconditions.checkNotNullFromProvides(module.provideNotificationHelper(instance));
    }

    @Override
    public NotificationHelper get() {
        return provide(module, (NotificationHelperImpl) provider.get());
    }
}
