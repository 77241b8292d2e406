/*
 * Static setters that assign OfflineFilesManager's four public dependency fields after
 * construction. Each one overwrites its field with whatever it is given, null included.
 */
package app.offline;

import com.brivivel.android.data.db.AppRoomDatabase;

import app.account2.AccountProvider;
import app.download.DownloadManager2;
import app.data.resource.RemoteDataSource;

/**
 * Used by OfflineFilesManagerFactory.get, which calls all four setters right after creating the
 * instance.
 */
public final class OfflineFilesManagerMembersInjector {
  public static void injectPreferences(OfflineFilesManager instance, AccountProvider preferences) {
    instance.preferences = preferences;
  }

  public static void injectFileStorage(OfflineFilesManager instance,
      RemoteDataSource fileStorage) {
    instance.fileStorage = fileStorage;
  }

  public static void injectDatabase(OfflineFilesManager instance, AppRoomDatabase database) {
    instance.database = database;
  }

  public static void injectTransferManager(OfflineFilesManager instance,
      DownloadManager2 transferManager) {
    instance.transferManager = transferManager;
  }
}
