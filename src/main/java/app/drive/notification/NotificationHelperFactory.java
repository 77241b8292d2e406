/*
 * Supplies NotificationHelper instances from a Context provider: get reads the Context at call
 * time and passes it to the static provide, which can also be called directly. Each call
 * constructs a new helper, so createChannels runs again every time.
 */
package app.drive.notification;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationHelperFactory implements Factory<NotificationHelper> {
    public final Provider<Context> contextProvider;

    public NotificationHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override // javax.inject.Provider
    public NotificationHelper get() {
        return provide(this.contextProvider.get());
    }

    public static NotificationHelperFactory create(Provider<Context> contextProvider) {
        return new NotificationHelperFactory(contextProvider);
    }

    public static NotificationHelper provide(Context context) {
        return new NotificationHelper(context);
    }
}
