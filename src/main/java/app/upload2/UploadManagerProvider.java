/*
 * Builds UploadTaskManager instances from five lazily resolved dependencies. get() pulls the
 * context, account store, database and notification helper, constructs the manager through create,
 * and only then supplies the WorkManager through UploadManagerInjector. Each get() call yields a
 * new instance. Because the constructor already subscribes to database progress, the database
 * provider must be ready when get() runs.
 */
package app.upload2;

import android.content.Context;

import account.AccountStore;

import com.brivivel.android.data.db.AppRoomDatabase;

import javax.inject.Provider;

import app.drive.notification.NotificationHelper;

import androidx.work.WorkManager;

public final class UploadManagerProvider implements Provider<UploadTaskManager> {
    /**
     * The providers are untyped, and get() casts each result, so a provider of the wrong type
     * fails with a ClassCastException there.
     */
    public final Provider contextProvider;
    public final Provider storageProvider;
    public final Provider databaseProvider;
    public final Provider notificationsProvider;
    public final Provider workManagerProvider;

    public UploadManagerProvider(Provider contextProvider, Provider storageProvider, Provider databaseProvider,
                                 Provider notificationsProvider, Provider workManagerProvider) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
        this.databaseProvider = databaseProvider;
        this.notificationsProvider = notificationsProvider;
        this.workManagerProvider = workManagerProvider;
    }

    @Override
    public UploadTaskManager get() {
        // Construction builds the pending intent for the uploads screen and starts observing
        // upload progress right away.
        UploadTaskManager instance = create((Context) this.contextProvider.get()
                , (AccountStore) this.storageProvider.get()
                , (AppRoomDatabase) this.databaseProvider.get()
                , (NotificationHelper) this.notificationsProvider.get());
        // The constructor takes no WorkManager, so it is supplied here before the instance is
        // returned. Cancel and enqueue calls depend on it.
        UploadManagerInjector.injectWorkManager(instance, (WorkManager) this.workManagerProvider.get());
        return instance;
    }

    public static UploadManagerProvider of(Provider contextProvider, Provider storageProvider, Provider databaseProvider,
                                           Provider notificationsProvider, Provider workManagerProvider) {
        return new UploadManagerProvider(contextProvider, storageProvider, databaseProvider, notificationsProvider,
                workManagerProvider);
    }

    /**
     * Unlike get(), this skips WorkManager injection, so callers must provide one themselves.
     */
    public static UploadTaskManager create(Context context, AccountStore accountStorage, AppRoomDatabase database,
                                           NotificationHelper notifications) {
        return new UploadTaskManager(context, accountStorage, database, notifications);
    }
}
