/*
 * Builds DownloadManagerImpl for dependency injection. It holds five sources, passes four of them
 * to the constructor through newInstance, and then sets workManager through
 * DownloadManagerImpl_MembersInjector. Because injection follows construction, the constructor and
 * anything it starts, such as observeDownloads, run while workManager is still null.
 */
package app.download;

import android.content.Context;

import app.account2.AccountProvider;
import app.drive.notification.Notifier;

import com.brivivel.android.data.db.AppRoomDatabase;

import e.g0.v;

import h.c.b;

import n.a.a;

public final class DownloadManagerImpl_Factory implements b<DownloadManagerImpl> {
  public final a<Context> contextProvider;

  public final a<AccountProvider> accountProvider;

  public final a<AppRoomDatabase> databaseProvider;

  public final a<Notifier> storageProvider;

  public final a<v> workManagerProvider;

  public DownloadManagerImpl_Factory(a<Context> contextProvider,
      a<AccountProvider> accountProvider, a<AppRoomDatabase> databaseProvider,
      a<Notifier> storageProvider, a<v> workManagerProvider) {
    this.contextProvider = contextProvider;
    this.accountProvider = accountProvider;
    this.databaseProvider = databaseProvider;
    this.storageProvider = storageProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public DownloadManagerImpl get() {
    // Only the context, account, database and notifier values reach the constructor; the work
    // manager is applied afterwards.
    DownloadManagerImpl instance = newInstance(contextProvider.get(), accountProvider.get(), databaseProvider.get(), storageProvider.get());
    DownloadManagerImpl_MembersInjector.injectWorkManager(instance, workManagerProvider.get());
    return instance;
  }

  public static DownloadManagerImpl_Factory create(a<Context> contextProvider,
      a<AccountProvider> accountProvider, a<AppRoomDatabase> databaseProvider,
      a<Notifier> storageProvider, a<v> workManagerProvider) {
    return new DownloadManagerImpl_Factory(contextProvider, accountProvider, databaseProvider, storageProvider, workManagerProvider);
  }

  /**
   * An instance built here alone keeps a null workManager until injectWorkManager is called on it.
   */
  public static DownloadManagerImpl newInstance(Context context, AccountProvider account,
      AppRoomDatabase database, Notifier storage) {
    return new DownloadManagerImpl(context, account, database, storage);
  }
}
