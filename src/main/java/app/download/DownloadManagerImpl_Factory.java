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

import androidx.work.WorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadManagerImpl_Factory implements Factory<DownloadManagerImpl> {
  public final Provider<Context> contextProvider;

  public final Provider<AccountProvider> accountProvider;

  public final Provider<AppRoomDatabase> databaseProvider;

  public final Provider<Notifier> storageProvider;

  public final Provider<WorkManager> workManagerProvider;

  public DownloadManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<AccountProvider> accountProvider, Provider<AppRoomDatabase> databaseProvider,
      Provider<Notifier> storageProvider, Provider<WorkManager> workManagerProvider) {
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

  public static DownloadManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<AccountProvider> accountProvider, Provider<AppRoomDatabase> databaseProvider,
      Provider<Notifier> storageProvider, Provider<WorkManager> workManagerProvider) {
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
