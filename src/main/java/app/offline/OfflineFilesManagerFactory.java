/*
 * Builds OfflineFilesManager instances from five providers. The context goes to the constructor,
 * and the other four values are assigned afterwards through OfflineFilesManagerMembersInjector.
 * create and the constructor only store the providers; nothing is fetched until get is called.
 */
package app.offline;

import android.content.Context;

import com.brivivel.android.data.db.AppRoomDatabase;

import app.account2.AccountProvider;
import app.download.DownloadManager2;
import app.data.resource.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineFilesManagerFactory implements Factory<OfflineFilesManager> {
  public final Provider<Context> contextProvider;

  public final Provider<AccountProvider> preferencesProvider;

  public final Provider<AppRoomDatabase> databaseProvider;

  public final Provider<DownloadManager2> transferManagerProvider;

  public final Provider<RemoteDataSource> fileStorageProvider;

  public OfflineFilesManagerFactory(Provider<Context> contextProvider,
      Provider<AccountProvider> preferencesProvider,
      Provider<AppRoomDatabase> databaseProvider,
      Provider<DownloadManager2> transferManagerProvider,
      Provider<RemoteDataSource> fileStorageProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.databaseProvider = databaseProvider;
    this.transferManagerProvider = transferManagerProvider;
    this.fileStorageProvider = fileStorageProvider;
  }

  /**
   * Each call asks every provider again and returns a new instance, so nothing is shared between
   * calls unless the providers share it. Injection must finish before the instance is used,
   * because its methods read the injected fields.
   */
  @Override
  public OfflineFilesManager get() {
    OfflineFilesManager instance = newInstance(contextProvider.get());
    OfflineFilesManagerMembersInjector.injectPreferences(instance, preferencesProvider.get());
    OfflineFilesManagerMembersInjector.injectDatabase(instance, databaseProvider.get());
    OfflineFilesManagerMembersInjector.injectTransferManager(instance, transferManagerProvider.get());
    OfflineFilesManagerMembersInjector.injectFileStorage(instance, fileStorageProvider.get());
    return instance;
  }

  public static OfflineFilesManagerFactory create(Provider<Context> contextProvider,
      Provider<AccountProvider> preferencesProvider,
      Provider<AppRoomDatabase> databaseProvider,
      Provider<DownloadManager2> transferManagerProvider,
      Provider<RemoteDataSource> fileStorageProvider) {
    return new OfflineFilesManagerFactory(contextProvider, preferencesProvider, databaseProvider, transferManagerProvider, fileStorageProvider);
  }

  /**
   * Sets only the context. An instance from here has null preferences, database, transferManager
   * and fileStorage until the injector methods are called.
   */
  public static OfflineFilesManager newInstance(Context context) {
    return new OfflineFilesManager(context);
  }
}
