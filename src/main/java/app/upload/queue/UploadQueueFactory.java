/*
 * Creates UploadQueue instances from five providers. Four of them feed the constructor, and the
 * fifth supplies workManager, which is assigned through UploadQueueMembersInjector after
 * construction. create and the constructor only store the providers; nothing is fetched from them
 * until get() is called.
 */
package app.upload.queue;

import android.content.Context;

import com.brivivel.android.data.db.AppRoomDatabase;

import e.g0.v;

import app.account2.AccountProvider;
import app.drive.notification.Notifier;
import h.c.b;
import n.a.a;

public final class UploadQueueFactory implements b<UploadQueue> {

    public final a<Context> contextProvider;

    public final a<AccountProvider> accountManagerProvider;

    public final a<AppRoomDatabase> databaseProvider;

    public final a<Notifier> notifierProvider;

    public final a<v> workManagerProvider;

    public UploadQueueFactory(a<Context> contextProvider, a<AccountProvider> accountManagerProvider, a<AppRoomDatabase> databaseProvider, a<Notifier> notifierProvider, a<v> workManagerProvider) {
        this.contextProvider = contextProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.databaseProvider = databaseProvider;
        this.notifierProvider = notifierProvider;
        this.workManagerProvider = workManagerProvider;
    }

    public static UploadQueueFactory create(a<Context> contextProvider, a<AccountProvider> accountManagerProvider, a<AppRoomDatabase> databaseProvider, a<Notifier> notifierProvider, a<v> workManagerProvider) {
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
