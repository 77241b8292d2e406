/*
 * Creates UploadQueue instances from five providers. Four of them feed the constructor, and the
 * fifth supplies workManager, which is assigned through UploadQueueMembersInjector after
 * construction. create and the constructor only store the providers; nothing is fetched from them
 * until get() is called.
 */
package app.upload.queue;

import android.content.Context;

import com.brivivel.android.data.db.AppRoomDatabase;

import androidx.work.WorkManager;

import app.account2.AccountProvider;
import app.drive.notification.Notifier;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UploadQueueFactory implements Factory<UploadQueue> {

    public final Provider<Context> contextProvider;

    public final Provider<AccountProvider> accountManagerProvider;

    public final Provider<AppRoomDatabase> databaseProvider;

    public final Provider<Notifier> notifierProvider;

    public final Provider<WorkManager> workManagerProvider;

    public UploadQueueFactory(Provider<Context> contextProvider, Provider<AccountProvider> accountManagerProvider, Provider<AppRoomDatabase> databaseProvider, Provider<Notifier> notifierProvider, Provider<WorkManager> workManagerProvider) {
        this.contextProvider = contextProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.databaseProvider = databaseProvider;
        this.notifierProvider = notifierProvider;
        this.workManagerProvider = workManagerProvider;
    }

    public static UploadQueueFactory create(Provider<Context> contextProvider, Provider<AccountProvider> accountManagerProvider, Provider<AppRoomDatabase> databaseProvider, Provider<Notifier> notifierProvider, Provider<WorkManager> workManagerProvider) {
        return new UploadQueueFactory(contextProvider, accountManagerProvider, databaseProvider, notifierProvider, workManagerProvider);
    }

    public static UploadQueue newInstance(Context context, AccountProvider accountManager, AppRoomDatabase database, Notifier notifier) {
        return new UploadQueue(context, accountManager, database, notifier);
    }

    @Override
    public UploadQueue get() {
        UploadQueue instance = newInstance(contextProvider.get(), accountManagerProvider.get(), databaseProvider.get(), notifierProvider.get());
        UploadQueueMembersInjector.injectWorkManager(instance, workManagerProvider.get());
        return instance;
    }

}
