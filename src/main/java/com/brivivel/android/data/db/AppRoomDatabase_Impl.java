/*
 * Concrete database behind AppRoomDatabase, holding nine tables: Files, Shares, Uploads,
 * SyncedFolder, PendingFile, DownloadsV2, ExternalLinks, TrashBinFiles and ArbitraryData.
 * createOpenHelper(config) builds an open callback and passes it to config.sqliteOpenHelperFactory to get the helper. That callback
 * creates the tables, drops them, stores the opened handle and checks each table's on-disk columns
 * against the expected ones. clearAllTables() removes every row from the nine tables, and createInvalidationTracker() lists the same
 * nine names. Each DAO accessor builds its implementation once and caches it in a volatile field.
 * When the handle is an android SQLiteDatabase, every statement runs through New Relic's
 * SQLiteInstrumentation; otherwise it goes through the handle's own execSQL method.
 */
package com.brivivel.android.data.db;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import app.db.dao.FolderSyncBase;
import app.db.dao.BaseTaskDao;
import app.db.dao.DownloadStore;
import app.db.dao.PendingFileDao;
import app.db.dao.RoomDownloadDao;
import database.migrations.DatabaseMigrations;
import app.db.dao.TrashBinFilesDaoImpl;
import app.files.dao.ArbitraryDataDaoImpl;
import app.files.dao.DownloadDao;
import app.files.dao.DownloadDaoImpl;
import app.files.dao.ExternalLinkDaoImpl;
import app.files.dao.FileDao;
import app.files.dao.FileDaoImpl;
import app.files.dao.ItemDao;
import app.files.dao.OfflineOperationDao;
import app.files.dao.PendingFileDaoImpl;
import app.files.dao.PreferenceStore;
import app.files.dao.SearchQueryBuilder;
import app.files.dao.SearchQueryDaoImpl;
import app.files.dao.ShareDao;
import app.files.dao.SyncedFolderDao;
import app.files.dao.SyncedFolderDaoImpl;
import app.files.dao.TreeDao;
import app.files.dao.UploadDaoBase;
import app.files.dao.UploadDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@Instrumented
public final class AppRoomDatabase_Impl extends AppRoomDatabase {
  /**
   * The DAO fields are volatile so the unlocked null check in each accessor sees either null or a
   * fully built instance. The field names do not always match what they hold, so go by the
   * accessor that fills them. This one holds the FileDaoImpl built by fileDao().
   */
  public volatile FileDao fileDao;

  /**
   * Holds the PendingFileDaoImpl built by releaseDao(), typed as UploadDaoBase; the shareDao()
   * method does not read this field.
   */
  public volatile UploadDaoBase shareDao;

  /**
   * Holds the SyncedFolderDaoImpl built by quotaDao().
   */
  public volatile SyncedFolderDao uploadsDao;

  /**
   * Holds the DownloadDaoImpl built by the method named shareDao().
   */
  public volatile DownloadDao downloadDao;

  /**
   * Holds the UploadDaoImpl built by itemDao(), typed as ItemDao.
   */
  public volatile ItemDao pendingFileDao;

  /**
   * Holds the ShareDao instance built by offlineOperationDao(), typed as OfflineOperationDao.
   */
  public volatile OfflineOperationDao syncedFolderDao;

  /**
   * Holds the ExternalLinkDaoImpl built by settingsDao(), typed as TreeDao.
   */
  public volatile TreeDao externalLinksDao;

  /**
   * Holds the SearchQueryDaoImpl built by searchQueryBuilder().
   */
  public volatile SearchQueryBuilder trashBinDao;

  /**
   * Holds the ArbitraryDataDaoImpl built by preferenceStore().
   */
  public volatile PreferenceStore arbitraryDataDao;

  /**
   * Holds the TrashBinFilesDaoImpl built by getFileList().
   */
  public volatile FolderSyncBase trashBinFilesDao;

  // Empties every table, then checkpoints the WAL and vacuums outside of a transaction.
  @Override
  public void clearAllTables() {
    // super.assertNotMainThread() runs before any handle is taken or any statement is issued.
    super.assertNotMainThread();
    // The handle is fetched before the try. If fetching it throws, super.beginTransaction() has not run and the
    // finally block is never entered, so neither the checkpoint nor VACUUM is attempted on a
    // missing handle.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // super.beginTransaction() is the first step inside the try, so super.endTransaction() in the finally block is always
      // paired with it, even when a DELETE below throws.
      super.beginTransaction();
      // Each statement takes one of two routes. An android SQLiteDatabase handle goes through
      // SQLiteInstrumentation.execSQL. Any other handle type receives the identical SQL text
      // through its own execSQL method. Both branches must carry the same string when a statement is
      // edited.
      if(!((Object) _db instanceof SQLiteDatabase)) {
        // A DELETE with no WHERE removes every row but keeps the table and its definition, so the
        // schema comparison in the open callback still finds the expected columns afterwards.
        _db.execSQL("DELETE FROM `Files`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DELETE FROM `Files`");
      };
      if(!((Object) _db instanceof SQLiteDatabase)) {
        // No CREATE statement uses REFERENCES, and every foreign-key set in the schema check is
        // empty, so the order of these deletes is not bound by any constraint.
        _db.execSQL("DELETE FROM `Shares`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DELETE FROM `Shares`");
      };
      if(!((Object) _db instanceof SQLiteDatabase)) {
        // Uploads and five other tables use AUTOINCREMENT. In SQLite their counters in
        // sqlite_sequence are not reset by DELETE, so ids of new rows continue above the highest
        // ever used rather than restarting at 1.
        _db.execSQL("DELETE FROM `Uploads`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DELETE FROM `Uploads`");
      };
      if(!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `SyncedFolder`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DELETE FROM `SyncedFolder`");
      };
      if(!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `PendingFile`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DELETE FROM `PendingFile`");
      };
      if(!((Object) _db instanceof SQLiteDatabase)) {
        // The tables cleared here are the same nine that createInvalidationTracker() lists and the callback creates. A
        // table added to the schema but not to this sequence would keep its rows through clearAllTables().
        _db.execSQL("DELETE FROM `DownloadsV2`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DELETE FROM `DownloadsV2`");
      };
      if(!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `ExternalLinks`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DELETE FROM `ExternalLinks`");
      };
      if(!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `TrashBinFiles`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DELETE FROM `TrashBinFiles`");
      };
      if(!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `ArbitraryData`");
      } else {
        // ArbitraryData is the last table cleared. room_master_table is not in this list, so its
        // row survives clearAllTables().
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DELETE FROM `ArbitraryData`");
      };
      for (String table : new String[]{"MultiShareFiles", "Places", "ocFileMetadata", "albums", "albumFiles", "Recent"}) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      // super.setTransactionSuccessful() is reached only when all nine DELETEs succeed. A throw from any of them skips it
      // and goes straight to the finally block, and the exception then propagates after that block
      // finishes.
      super.setTransactionSuccessful();
    } finally {
      // super.endTransaction() runs first in the finally block, before the checkpoint and VACUUM, on both the
      // success path and the failure path.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is attempted only when _db.inTransaction() returns false. SQLite refuses VACUUM inside an open
      // transaction, and it rebuilds the file so pages freed by the DELETEs above can be released.
      if(!_db.inTransaction()) {
        if(!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("VACUUM");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "VACUUM");
        };
      }
    }
  }

  /**
   * Builds the InvalidationTracker for this database from two maps and the same nine table names that the callback
   * creates and drops. Both maps have initial capacity 0 and nothing is put into either, so they
   * reach InvalidationTracker empty.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Files","Shares","Uploads","SyncedFolder","PendingFile","DownloadsV2","ExternalLinks","TrashBinFiles","ArbitraryData","MultiShareFiles","Places","ocFileMetadata","albums","albumFiles","Recent");
  }

  /**
   * Returns the helper that config.sqliteOpenHelperFactory produces from a configuration assembled here. config.context seeds
   * the builder, then config.name and the open callback are set on it, and build() finishes it.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The callback is an anonymous subclass of RoomOpenHelper.Delegate constructed with 37. RoomOpenHelper wraps it
    // together with config and the two string literals passed after the callback. Methods createAllTables
    // through onValidateSchema of the callback each receive the database handle.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(37) {
      // Creates the nine tables, then room_master_table and its row. IF NOT EXISTS turns each
      // statement into a no-op for a table already present, so running this on a partly built file
      // only adds the missing tables. It never alters the columns of a table that already exists.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        if(!((Object) _db instanceof SQLiteDatabase)) {
          // remoteId is the declared primary key of Files and is NOT NULL. Text columns may hold
          // null, while every date, size and flag column is INTEGER NOT NULL. The schema check in
          // onValidateSchema(...) below repeats these choices column by column.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `Files` (`remoteId` INTEGER NOT NULL, `account` TEXT, `name` TEXT, `parent` TEXT, `createdDate` INTEGER NOT NULL, `modifiedDate` INTEGER NOT NULL, `lastSyncDate` INTEGER NOT NULL, `mimeType` TEXT, `size` INTEGER NOT NULL, `localPath` TEXT, `etag` TEXT, `favorite` INTEGER NOT NULL, `shareByLink` INTEGER NOT NULL, `publicLink` TEXT, `permissions` TEXT, `isOffline` INTEGER NOT NULL, `shareByUser` INTEGER NOT NULL, `isFolder` INTEGER NOT NULL, PRIMARY KEY(`remoteId`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `Files` (`remoteId` INTEGER NOT NULL, `account` TEXT, `name` TEXT, `parent` TEXT, `createdDate` INTEGER NOT NULL, `modifiedDate` INTEGER NOT NULL, `lastSyncDate` INTEGER NOT NULL, `mimeType` TEXT, `size` INTEGER NOT NULL, `localPath` TEXT, `etag` TEXT, `favorite` INTEGER NOT NULL, `shareByLink` INTEGER NOT NULL, `publicLink` TEXT, `permissions` TEXT, `isOffline` INTEGER NOT NULL, `shareByUser` INTEGER NOT NULL, `isFolder` INTEGER NOT NULL, PRIMARY KEY(`remoteId`))");
        };
        if(!((Object) _db instanceof SQLiteDatabase)) {
          // Shares is also keyed by remoteId. type is the one INTEGER column here without NOT
          // NULL, so it may hold null.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `Shares` (`remoteId` INTEGER NOT NULL, `fileSource` INTEGER NOT NULL, `itemSource` INTEGER NOT NULL, `type` INTEGER, `shareWith` TEXT, `sharedWithDisplayName` TEXT, `parent` TEXT, `fileName` TEXT, `permissions` INTEGER NOT NULL, `shareDate` INTEGER NOT NULL, `expirationDate` INTEGER NOT NULL, `token` TEXT, `isFolder` INTEGER NOT NULL, `shareLink` TEXT, `hasPassword` INTEGER NOT NULL, `ownerEmail` TEXT, `ownerId` TEXT, PRIMARY KEY(`remoteId`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `Shares` (`remoteId` INTEGER NOT NULL, `fileSource` INTEGER NOT NULL, `itemSource` INTEGER NOT NULL, `type` INTEGER, `shareWith` TEXT, `sharedWithDisplayName` TEXT, `parent` TEXT, `fileName` TEXT, `permissions` INTEGER NOT NULL, `shareDate` INTEGER NOT NULL, `expirationDate` INTEGER NOT NULL, `token` TEXT, `isFolder` INTEGER NOT NULL, `shareLink` TEXT, `hasPassword` INTEGER NOT NULL, `ownerEmail` TEXT, `ownerId` TEXT, PRIMARY KEY(`remoteId`))");
        };
        if(!((Object) _db instanceof SQLiteDatabase)) {
          // AUTOINCREMENT on id means SQLite never reuses the id of a deleted Uploads row, even
          // after the deletes in clearAllTables().
          _db.execSQL("CREATE TABLE IF NOT EXISTS `Uploads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localPath` TEXT, `remotePath` TEXT, `account` TEXT, `size` INTEGER NOT NULL, `status` INTEGER, `workerId` TEXT, `progress` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `lastResult` INTEGER, `forceOverwrite` INTEGER NOT NULL, `localBehavior` INTEGER)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `Uploads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localPath` TEXT, `remotePath` TEXT, `account` TEXT, `size` INTEGER NOT NULL, `status` INTEGER, `workerId` TEXT, `progress` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `lastResult` INTEGER, `forceOverwrite` INTEGER NOT NULL, `localBehavior` INTEGER)");
        };
        if(!((Object) _db instanceof SQLiteDatabase)) {
          // enabled and lastSync are INTEGER NOT NULL, so every SyncedFolder row must carry both.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `SyncedFolder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localPath` TEXT, `remotePath` TEXT, `account` TEXT, `enabled` INTEGER NOT NULL, `lastSync` INTEGER NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `SyncedFolder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localPath` TEXT, `remotePath` TEXT, `account` TEXT, `enabled` INTEGER NOT NULL, `lastSync` INTEGER NOT NULL)");
        };
        if(!((Object) _db instanceof SQLiteDatabase)) {
          // syncedFolderId must be present, but it has no REFERENCES clause, so SQLite enforces
          // nothing about its value beyond NOT NULL.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `PendingFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localPath` TEXT, `remotePath` TEXT, `account` TEXT, `syncedFolderId` INTEGER NOT NULL, `status` INTEGER, `progress` INTEGER NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `PendingFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localPath` TEXT, `remotePath` TEXT, `account` TEXT, `syncedFolderId` INTEGER NOT NULL, `status` INTEGER, `progress` INTEGER NOT NULL)");
        };
        if(!((Object) _db instanceof SQLiteDatabase)) {
          // fileId and keepOffline are required, while localPath, status and workId may be null.
          // As with PendingFile, fileId carries no REFERENCES clause.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadsV2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileId` INTEGER NOT NULL, `keepOffline` INTEGER NOT NULL, `localPath` TEXT, `status` INTEGER, `progress` INTEGER NOT NULL, `workId` TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `DownloadsV2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileId` INTEGER NOT NULL, `keepOffline` INTEGER NOT NULL, `localPath` TEXT, `status` INTEGER, `progress` INTEGER NOT NULL, `workId` TEXT)");
        };
        if(!((Object) _db instanceof SQLiteDatabase)) {
          // Apart from the AUTOINCREMENT id, every ExternalLinks column is nullable TEXT.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `ExternalLinks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `iconUrl` TEXT, `language` TEXT, `type` TEXT, `url` TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `ExternalLinks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `iconUrl` TEXT, `language` TEXT, `type` TEXT, `url` TEXT)");
        };
        if(!((Object) _db instanceof SQLiteDatabase)) {
          // Like Files and Shares, TrashBinFiles is keyed by remoteId without AUTOINCREMENT.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `TrashBinFiles` (`remoteId` INTEGER NOT NULL, `name` TEXT, `parent` TEXT, `mimeType` TEXT, `size` INTEGER NOT NULL, `originalPath` TEXT, `deletionTime` INTEGER NOT NULL, `account` TEXT, PRIMARY KEY(`remoteId`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `TrashBinFiles` (`remoteId` INTEGER NOT NULL, `name` TEXT, `parent` TEXT, `mimeType` TEXT, `size` INTEGER NOT NULL, `originalPath` TEXT, `deletionTime` INTEGER NOT NULL, `account` TEXT, PRIMARY KEY(`remoteId`))");
        };
        if(!((Object) _db instanceof SQLiteDatabase)) {
          // ArbitraryData keeps nullable account, key and value text alongside a required INTEGER
          // enable column.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `ArbitraryData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account` TEXT, `key` TEXT, `value` TEXT, `enable` INTEGER NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `ArbitraryData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account` TEXT, `key` TEXT, `value` TEXT, `enable` INTEGER NOT NULL)");
        };
        if(!((Object) _db instanceof SQLiteDatabase)) {
          // room_master_table is neither cleared by clearAllTables() nor dropped by dropAllTables, so it outlives both.
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        };
        if(!((Object) _db instanceof SQLiteDatabase)) {
          // INSERT OR REPLACE on the fixed id 42 means a rerun overwrites the single row instead
          // of adding a second. The hash literal here is the same one passed as the first string
          // to RoomOpenHelper below.
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2891917c697637a66f80c6eb8e52fa8d')");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2891917c697637a66f80c6eb8e52fa8d')");
        };
        // The tables and columns of versions 31 to 37, through the same steps an upgrade runs.
        DatabaseMigrations.migration30To31.migrate(_db);
        DatabaseMigrations.migration31To32.migrate(_db);
        DatabaseMigrations.migration33To34.migrate(_db);
        DatabaseMigrations.migration34To35.migrate(_db);
        DatabaseMigrations.migration35To36.migrate(_db);
        DatabaseMigrations.migration36To37.migrate(_db);
      }

      // Drops the nine tables, then passes the handle to each mCallbacks entry's onDestructiveMigration method. IF EXISTS keeps
      // a missing table from failing the sequence. room_master_table is not dropped here.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if(!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `Files`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `Files`");
        };
        if(!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `Shares`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `Shares`");
        };
        if(!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `Uploads`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `Uploads`");
        };
        if(!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `SyncedFolder`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `SyncedFolder`");
        };
        if(!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `PendingFile`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `PendingFile`");
        };
        if(!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `DownloadsV2`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `DownloadsV2`");
        };
        if(!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `ExternalLinks`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `ExternalLinks`");
        };
        if(!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `TrashBinFiles`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `TrashBinFiles`");
        };
        if(!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `ArbitraryData`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `ArbitraryData`");
        };
        for (String table : new String[]{"MultiShareFiles", "Places", "ocFileMetadata", "albums", "albumFiles", "Recent"}) {
          _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        _db.execSQL("DROP VIEW IF EXISTS `FileWithExpiration`");
        // When mCallbacks is null, no entry is notified. The size is read once before the loop, so entries
        // appended during notification are not visited. The same pattern repeats in onCreate and onOpen below.
        if (AppRoomDatabase_Impl.this.mCallbacks != null) {
          final int size = AppRoomDatabase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            AppRoomDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs no SQL of its own; it only forwards the handle to each mCallbacks entry's onCreate method, in list
      // order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (AppRoomDatabase_Impl.this.mCallbacks != null) {
          final int size = AppRoomDatabase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            AppRoomDatabase_Impl.this.mCallbacks.get(i).onCreate(_db);
          }
        }
      }

      // Stores the handle in mDatabase first, so the field is already set when internalInitInvalidationTracker(_db) and the mCallbacks entries'
      // onOpen methods run with the same handle.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        AppRoomDatabase_Impl.this.mDatabase = _db;
        AppRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppRoomDatabase_Impl.this.mCallbacks != null) {
          final int size = AppRoomDatabase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            AppRoomDatabase_Impl.this.mCallbacks.get(i).onOpen(_db);
          }
        }
      }

      // The body is empty, so this step adds no work.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Hands the handle to DBUtil.dropFtsSyncTriggers and does nothing else.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the expected schema of every table with the one found on disk.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns are keyed by name, and the map's initial capacity equals the column
        // count, 18 for Files. Read against the CREATE above, the third argument is true exactly
        // for the NOT NULL columns. The fourth argument is 1 only on remoteId, the PRIMARY KEY
        // column, and 0 elsewhere.
        final HashMap<String, TableInfo.Column> _columnsFiles = new HashMap<String, TableInfo.Column>(18);
        _columnsFiles.put("remoteId", new TableInfo.Column("remoteId", "INTEGER", true, 1, null, 1));
        _columnsFiles.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        _columnsFiles.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsFiles.put("parent", new TableInfo.Column("parent", "TEXT", false, 0, null, 1));
        _columnsFiles.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1));
        _columnsFiles.put("modifiedDate", new TableInfo.Column("modifiedDate", "INTEGER", true, 0, null, 1));
        _columnsFiles.put("lastSyncDate", new TableInfo.Column("lastSyncDate", "INTEGER", true, 0, null, 1));
        _columnsFiles.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, 1));
        _columnsFiles.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        _columnsFiles.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, 1));
        _columnsFiles.put("etag", new TableInfo.Column("etag", "TEXT", false, 0, null, 1));
        _columnsFiles.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
        _columnsFiles.put("shareByLink", new TableInfo.Column("shareByLink", "INTEGER", true, 0, null, 1));
        _columnsFiles.put("publicLink", new TableInfo.Column("publicLink", "TEXT", false, 0, null, 1));
        _columnsFiles.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, 1));
        _columnsFiles.put("isOffline", new TableInfo.Column("isOffline", "INTEGER", true, 0, null, 1));
        _columnsFiles.put("shareByUser", new TableInfo.Column("shareByUser", "INTEGER", true, 0, null, 1));
        _columnsFiles.put("isFolder", new TableInfo.Column("isFolder", "INTEGER", true, 0, null, 1));
        _columnsFiles.put("commentsUnread", new TableInfo.Column("commentsUnread", "INTEGER", true, 0, null, 1));
        _columnsFiles.put("hasPassword", new TableInfo.Column("hasPassword", "INTEGER", true, 0, null, 1));
        _columnsFiles.put("expirationShare", new TableInfo.Column("expirationShare", "INTEGER", true, 0, null, 1));
        _columnsFiles.put("orderShared", new TableInfo.Column("orderShared", "INTEGER", true, 0, null, 1));
        // Both sets stay empty, matching the CREATE statement, which declares no foreign keys and
        // no indices. The same holds for every table below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFiles = new TableInfo("Files", _columnsFiles, _foreignKeysFiles, _indicesFiles);
        // TableInfo.read reads the description of Files from the open handle. equals then compares that
        // description with the expected one built above.
        final TableInfo _existingFiles = TableInfo.read(_db, "Files");
        // The check returns at the first table that differs. A file with several mismatched tables
        // therefore reports only the earliest in this order: Files, Shares, Uploads, SyncedFolder,
        // PendingFile, DownloadsV2, ExternalLinks, TrashBinFiles, ArbitraryData.
        if (! _infoFiles.equals(_existingFiles)) {
          // The failure message names the table and its model class, then prints the expected
          // description followed by the found one, so the differing column can be compared by eye.
          return new RoomOpenHelper.ValidationResult(false, "Files(com.brivivel.android.data.db.room.model.OCFile).\n"
                  + " Expected:\n" + _infoFiles + "\n"
                  + " Found:\n" + _existingFiles);
        }
        // Shares has 17 columns. type gets false as its third argument because its CREATE entry
        // lacks NOT NULL, unlike the other INTEGER columns of this table.
        final HashMap<String, TableInfo.Column> _columnsShares = new HashMap<String, TableInfo.Column>(17);
        _columnsShares.put("remoteId", new TableInfo.Column("remoteId", "INTEGER", true, 1, null, 1));
        _columnsShares.put("fileSource", new TableInfo.Column("fileSource", "INTEGER", true, 0, null, 1));
        _columnsShares.put("itemSource", new TableInfo.Column("itemSource", "INTEGER", true, 0, null, 1));
        _columnsShares.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
        _columnsShares.put("shareWith", new TableInfo.Column("shareWith", "TEXT", false, 0, null, 1));
        _columnsShares.put("sharedWithDisplayName", new TableInfo.Column("sharedWithDisplayName", "TEXT", false, 0, null, 1));
        _columnsShares.put("parent", new TableInfo.Column("parent", "TEXT", false, 0, null, 1));
        _columnsShares.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
        _columnsShares.put("permissions", new TableInfo.Column("permissions", "INTEGER", true, 0, null, 1));
        _columnsShares.put("shareDate", new TableInfo.Column("shareDate", "INTEGER", true, 0, null, 1));
        _columnsShares.put("expirationDate", new TableInfo.Column("expirationDate", "INTEGER", true, 0, null, 1));
        _columnsShares.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
        _columnsShares.put("isFolder", new TableInfo.Column("isFolder", "INTEGER", true, 0, null, 1));
        _columnsShares.put("shareLink", new TableInfo.Column("shareLink", "TEXT", false, 0, null, 1));
        _columnsShares.put("hasPassword", new TableInfo.Column("hasPassword", "INTEGER", true, 0, null, 1));
        _columnsShares.put("ownerEmail", new TableInfo.Column("ownerEmail", "TEXT", false, 0, null, 1));
        _columnsShares.put("ownerId", new TableInfo.Column("ownerId", "TEXT", false, 0, null, 1));
        _columnsShares.put("orderShared", new TableInfo.Column("orderShared", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShares = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShares = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShares = new TableInfo("Shares", _columnsShares, _foreignKeysShares, _indicesShares);
        final TableInfo _existingShares = TableInfo.read(_db, "Shares");
        if (! _infoShares.equals(_existingShares)) {
          return new RoomOpenHelper.ValidationResult(false, "Shares(com.brivivel.android.data.db.room.model.OCShare).\n"
                  + " Expected:\n" + _infoShares + "\n"
                  + " Found:\n" + _existingShares);
        }
        // Uploads has 13 columns. id carries 1 as its fourth argument as the primary key. status,
        // lastResult and localBehavior are the nullable INTEGER columns.
        final HashMap<String, TableInfo.Column> _columnsUploads = new HashMap<String, TableInfo.Column>(13);
        _columnsUploads.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUploads.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, 1));
        _columnsUploads.put("remotePath", new TableInfo.Column("remotePath", "TEXT", false, 0, null, 1));
        _columnsUploads.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        _columnsUploads.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        _columnsUploads.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
        _columnsUploads.put("workerId", new TableInfo.Column("workerId", "TEXT", false, 0, null, 1));
        _columnsUploads.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        _columnsUploads.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsUploads.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
        _columnsUploads.put("lastResult", new TableInfo.Column("lastResult", "INTEGER", false, 0, null, 1));
        _columnsUploads.put("forceOverwrite", new TableInfo.Column("forceOverwrite", "INTEGER", true, 0, null, 1));
        _columnsUploads.put("localBehavior", new TableInfo.Column("localBehavior", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploads = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploads = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploads = new TableInfo("Uploads", _columnsUploads, _foreignKeysUploads, _indicesUploads);
        final TableInfo _existingUploads = TableInfo.read(_db, "Uploads");
        if (! _infoUploads.equals(_existingUploads)) {
          return new RoomOpenHelper.ValidationResult(false, "Uploads(com.brivivel.android.data.db.room.model.OCUpload).\n"
                  + " Expected:\n" + _infoUploads + "\n"
                  + " Found:\n" + _existingUploads);
        }
        // SyncedFolder has six columns, with id as the only primary-key column.
        final HashMap<String, TableInfo.Column> _columnsSyncedFolder = new HashMap<String, TableInfo.Column>(6);
        _columnsSyncedFolder.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSyncedFolder.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, 1));
        _columnsSyncedFolder.put("remotePath", new TableInfo.Column("remotePath", "TEXT", false, 0, null, 1));
        _columnsSyncedFolder.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        _columnsSyncedFolder.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
        _columnsSyncedFolder.put("lastSync", new TableInfo.Column("lastSync", "INTEGER", true, 0, null, 1));
        _columnsSyncedFolder.put("mediaType", new TableInfo.Column("mediaType", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncedFolder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncedFolder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncedFolder = new TableInfo("SyncedFolder", _columnsSyncedFolder, _foreignKeysSyncedFolder, _indicesSyncedFolder);
        final TableInfo _existingSyncedFolder = TableInfo.read(_db, "SyncedFolder");
        if (! _infoSyncedFolder.equals(_existingSyncedFolder)) {
          return new RoomOpenHelper.ValidationResult(false, "SyncedFolder(com.brivivel.android.data.db.room.model.SyncedFolder).\n"
                  + " Expected:\n" + _infoSyncedFolder + "\n"
                  + " Found:\n" + _existingSyncedFolder);
        }
        // PendingFile has seven columns. syncedFolderId and progress are the required INTEGER
        // columns, and status is nullable.
        final HashMap<String, TableInfo.Column> _columnsPendingFile = new HashMap<String, TableInfo.Column>(7);
        _columnsPendingFile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPendingFile.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, 1));
        _columnsPendingFile.put("remotePath", new TableInfo.Column("remotePath", "TEXT", false, 0, null, 1));
        _columnsPendingFile.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        _columnsPendingFile.put("syncedFolderId", new TableInfo.Column("syncedFolderId", "INTEGER", true, 0, null, 1));
        _columnsPendingFile.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
        _columnsPendingFile.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        _columnsPendingFile.put("uploadAttempts", new TableInfo.Column("uploadAttempts", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPendingFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPendingFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPendingFile = new TableInfo("PendingFile", _columnsPendingFile, _foreignKeysPendingFile, _indicesPendingFile);
        final TableInfo _existingPendingFile = TableInfo.read(_db, "PendingFile");
        if (! _infoPendingFile.equals(_existingPendingFile)) {
          return new RoomOpenHelper.ValidationResult(false, "PendingFile(com.brivivel.android.data.db.room.model.PendingFile).\n"
                  + " Expected:\n" + _infoPendingFile + "\n"
                  + " Found:\n" + _existingPendingFile);
        }
        // DownloadsV2 has seven columns. fileId, keepOffline and progress are required, while
        // localPath, status and workId may be null.
        final HashMap<String, TableInfo.Column> _columnsDownloadsV2 = new HashMap<String, TableInfo.Column>(7);
        _columnsDownloadsV2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDownloadsV2.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 0, null, 1));
        _columnsDownloadsV2.put("keepOffline", new TableInfo.Column("keepOffline", "INTEGER", true, 0, null, 1));
        _columnsDownloadsV2.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, 1));
        _columnsDownloadsV2.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
        _columnsDownloadsV2.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        _columnsDownloadsV2.put("workId", new TableInfo.Column("workId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadsV2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadsV2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadsV2 = new TableInfo("DownloadsV2", _columnsDownloadsV2, _foreignKeysDownloadsV2, _indicesDownloadsV2);
        final TableInfo _existingDownloadsV2 = TableInfo.read(_db, "DownloadsV2");
        if (! _infoDownloadsV2.equals(_existingDownloadsV2)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadsV2(com.brivivel.android.data.db.room.model.OCDownload).\n"
                  + " Expected:\n" + _infoDownloadsV2 + "\n"
                  + " Found:\n" + _existingDownloadsV2);
        }
        // ExternalLinks has six columns. Every entry other than id has false as its third
        // argument, matching the all-nullable TEXT columns in its CREATE.
        final HashMap<String, TableInfo.Column> _columnsExternalLinks = new HashMap<String, TableInfo.Column>(6);
        _columnsExternalLinks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsExternalLinks.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsExternalLinks.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, 1));
        _columnsExternalLinks.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
        _columnsExternalLinks.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsExternalLinks.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExternalLinks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExternalLinks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExternalLinks = new TableInfo("ExternalLinks", _columnsExternalLinks, _foreignKeysExternalLinks, _indicesExternalLinks);
        final TableInfo _existingExternalLinks = TableInfo.read(_db, "ExternalLinks");
        if (! _infoExternalLinks.equals(_existingExternalLinks)) {
          return new RoomOpenHelper.ValidationResult(false, "ExternalLinks(com.brivivel.android.data.db.room.model.ExternalLink).\n"
                  + " Expected:\n" + _infoExternalLinks + "\n"
                  + " Found:\n" + _existingExternalLinks);
        }
        // TrashBinFiles has eight columns, with remoteId as the primary-key column, as in Files
        // and Shares.
        final HashMap<String, TableInfo.Column> _columnsTrashBinFiles = new HashMap<String, TableInfo.Column>(8);
        _columnsTrashBinFiles.put("remoteId", new TableInfo.Column("remoteId", "INTEGER", true, 1, null, 1));
        _columnsTrashBinFiles.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTrashBinFiles.put("parent", new TableInfo.Column("parent", "TEXT", false, 0, null, 1));
        _columnsTrashBinFiles.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, 1));
        _columnsTrashBinFiles.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        _columnsTrashBinFiles.put("originalPath", new TableInfo.Column("originalPath", "TEXT", false, 0, null, 1));
        _columnsTrashBinFiles.put("deletionTime", new TableInfo.Column("deletionTime", "INTEGER", true, 0, null, 1));
        _columnsTrashBinFiles.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrashBinFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrashBinFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrashBinFiles = new TableInfo("TrashBinFiles", _columnsTrashBinFiles, _foreignKeysTrashBinFiles, _indicesTrashBinFiles);
        final TableInfo _existingTrashBinFiles = TableInfo.read(_db, "TrashBinFiles");
        if (! _infoTrashBinFiles.equals(_existingTrashBinFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "TrashBinFiles(com.brivivel.android.data.db.room.model.TrashBinFile).\n"
                  + " Expected:\n" + _infoTrashBinFiles + "\n"
                  + " Found:\n" + _existingTrashBinFiles);
        }
        // ArbitraryData has five columns. enable is the only required column besides id.
        final HashMap<String, TableInfo.Column> _columnsArbitraryData = new HashMap<String, TableInfo.Column>(5);
        _columnsArbitraryData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsArbitraryData.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        _columnsArbitraryData.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, 1));
        _columnsArbitraryData.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        _columnsArbitraryData.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArbitraryData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArbitraryData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArbitraryData = new TableInfo("ArbitraryData", _columnsArbitraryData, _foreignKeysArbitraryData, _indicesArbitraryData);
        final TableInfo _existingArbitraryData = TableInfo.read(_db, "ArbitraryData");
        if (! _infoArbitraryData.equals(_existingArbitraryData)) {
          return new RoomOpenHelper.ValidationResult(false, "ArbitraryData(com.brivivel.android.data.db.room.model.ArbitraryData).\n"
                  + " Expected:\n" + _infoArbitraryData + "\n"
                  + " Found:\n" + _existingArbitraryData);
        }
        // Reached only after all nine tables compare equal. The message is null because there is
        // nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2891917c697637a66f80c6eb8e52fa8d", "8077d4a1ecb775f8fd4033aff4830b63");
    // The builder is seeded from config.context. config.name and the open callback are then set on it
    // before build() produces the finished configuration.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // config.sqliteOpenHelperFactory turns the configuration into the helper returned here; this method keeps no
    // reference to it.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lazy creation with a double check. The unlocked read returns the cached FileDaoImpl on the
   * fast path. Only when the field is null does a thread lock this database, re-check, and
   * construct, so two racing first callers still share one instance.
   */
  @Override
  public FileDao getDownloadState() {
    if (fileDao != null) {
      return fileDao;
    } else {
      // Every accessor synchronizes on this same object. First-time creation of different DAOs
      // therefore never runs concurrently, while later calls take no lock at all.
      synchronized(this) {
        // The second null check catches a thread that waited on the lock while another built the
        // DAO. Without it, a second instance would replace the first one already handed out.
        if(fileDao == null) {
          fileDao = new FileDaoImpl(this);
        }
        return fileDao;
      }
    }
  }

  /**
   * Same lazy pattern as fileDao(), but it builds a PendingFileDaoImpl and caches it in the
   * shareDao field.
   */
  @Override
  public UploadDaoBase releaseDao() {
    if (shareDao != null) {
      return shareDao;
    } else {
      synchronized(this) {
        if(shareDao == null) {
          shareDao = new PendingFileDaoImpl(this);
        }
        return shareDao;
      }
    }
  }

  /**
   * Builds a SyncedFolderDaoImpl once and caches it in the uploadsDao field.
   */
  @Override
  public SyncedFolderDao quotaDao() {
    if (uploadsDao != null) {
      return uploadsDao;
    } else {
      synchronized(this) {
        if(uploadsDao == null) {
          uploadsDao = new SyncedFolderDaoImpl(this);
        }
        return uploadsDao;
      }
    }
  }

  /**
   * Builds a DownloadDaoImpl once and caches it in downloadDao. Despite its name, this method does
   * not touch the shareDao field.
   */
  @Override
  public DownloadDao shareDao() {
    if (downloadDao != null) {
      return downloadDao;
    } else {
      synchronized(this) {
        if(downloadDao == null) {
          downloadDao = new DownloadDaoImpl(this);
        }
        return downloadDao;
      }
    }
  }

  /**
   * Builds an UploadDaoImpl once and caches it in pendingFileDao, returning it as an ItemDao.
   */
  @Override
  public ItemDao getFolderState() {
    if (pendingFileDao != null) {
      return pendingFileDao;
    } else {
      synchronized(this) {
        if(pendingFileDao == null) {
          pendingFileDao = new UploadDaoImpl(this);
        }
        return pendingFileDao;
      }
    }
  }

  /**
   * Builds a ShareDao once, passing this database to it, and caches it in syncedFolderDao as an
   * OfflineOperationDao.
   */
  @Override
  public OfflineOperationDao getSyncState() {
    if (syncedFolderDao != null) {
      return syncedFolderDao;
    } else {
      synchronized(this) {
        if(syncedFolderDao == null) {
          syncedFolderDao = new ShareDao(this);
        }
        return syncedFolderDao;
      }
    }
  }

  /**
   * Builds an ExternalLinkDaoImpl once and caches it in externalLinksDao as a TreeDao.
   */
  @Override
  public TreeDao settingsDao() {
    if (externalLinksDao != null) {
      return externalLinksDao;
    } else {
      synchronized(this) {
        if(externalLinksDao == null) {
          externalLinksDao = new ExternalLinkDaoImpl(this);
        }
        return externalLinksDao;
      }
    }
  }

  /**
   * Builds a SearchQueryDaoImpl once and caches it in trashBinDao.
   */
  @Override
  public SearchQueryBuilder getPreviewStore() {
    if (trashBinDao != null) {
      return trashBinDao;
    } else {
      synchronized(this) {
        if(trashBinDao == null) {
          trashBinDao = new SearchQueryDaoImpl(this);
        }
        return trashBinDao;
      }
    }
  }

  /**
   * Builds an ArbitraryDataDaoImpl once and caches it in arbitraryDataDao. As with every accessor
   * here, the instance lives as long as this database object.
   */
  @Override
  public PreferenceStore getFileTree() {
    if (arbitraryDataDao != null) {
      return arbitraryDataDao;
    } else {
      synchronized(this) {
        if(arbitraryDataDao == null) {
          arbitraryDataDao = new ArbitraryDataDaoImpl(this);
        }
        return arbitraryDataDao;
      }
    }
  }

  @Override
  public FolderSyncBase getFileList() {
    if (trashBinFilesDao != null) {
      return trashBinFilesDao;
    } else {
      synchronized(this) {
        if(trashBinFilesDao == null) {
          trashBinFilesDao = new TrashBinFilesDaoImpl(this);
        }
        return trashBinFilesDao;
      }
    }
  }
  public volatile BaseTaskDao pendingFilesDao;

  public volatile app.db.dao.SyncedFolderDao syncedFoldersDao;

  public volatile app.db.dao.DownloadDao downloadsDao;

  public volatile DownloadStore uploadsStore;

  @Override
  public BaseTaskDao getPlaceFileDao() {
    if (pendingFilesDao != null) {
      return pendingFilesDao;
    } else {
      synchronized(this) {
        if(pendingFilesDao == null) {
          pendingFilesDao = new PendingFileDao(this);
        }
        return pendingFilesDao;
      }
    }
  }

  @Override
  public app.db.dao.SyncedFolderDao getRecentDao() {
    if (syncedFoldersDao != null) {
      return syncedFoldersDao;
    } else {
      synchronized(this) {
        if(syncedFoldersDao == null) {
          syncedFoldersDao = new app.db.dao.SyncedFolderDaoImpl(this);
        }
        return syncedFoldersDao;
      }
    }
  }

  @Override
  public app.db.dao.DownloadDao getAlbumDao() {
    if (downloadsDao != null) {
      return downloadsDao;
    } else {
      synchronized(this) {
        if(downloadsDao == null) {
          downloadsDao = new RoomDownloadDao(this);
        }
        return downloadsDao;
      }
    }
  }

  @Override
  public DownloadStore getLocalDataSource() {
    if (uploadsStore != null) {
      return uploadsStore;
    } else {
      synchronized(this) {
        if(uploadsStore == null) {
          uploadsStore = new app.db.dao.UploadDaoImpl(this);
        }
        return uploadsStore;
      }
    }
  }
  public volatile app.db.dao.ShareDao sharesDao;

  public volatile app.db.dao.AlbumFileCleaner albumFilesDao;

  @Override
  public app.db.dao.ShareDao getShareDao() {
    if (sharesDao != null) {
      return sharesDao;
    } else {
      synchronized(this) {
        if(sharesDao == null) {
          sharesDao = new app.db.dao.ShareDaoImpl(this);
        }
        return sharesDao;
      }
    }
  }

  @Override
  public app.db.dao.AlbumFileCleaner getAlbumFileDao() {
    if (albumFilesDao != null) {
      return albumFilesDao;
    } else {
      synchronized(this) {
        if(albumFilesDao == null) {
          albumFilesDao = new app.db.dao.RoomAlbumFileDao(this);
        }
        return albumFilesDao;
      }
    }
  }
  public volatile app.db.dao.FileQueryBuilder timelineDao;

  @Override
  public app.db.dao.FileQueryBuilder getCapabilityDao() {
    if (timelineDao != null) {
      return timelineDao;
    } else {
      synchronized(this) {
        if(timelineDao == null) {
          timelineDao = new app.db.dao.TimelineQuery(this);
        }
        return timelineDao;
      }
    }
  }
  public volatile app.db.dao.PlaceQuery placeFilesDao;

  @Override
  public app.db.dao.PlaceQuery getUserDao() {
    if (placeFilesDao != null) {
      return placeFilesDao;
    } else {
      synchronized(this) {
        if(placeFilesDao == null) {
          placeFilesDao = new app.db.dao.FilesQueryDao(this);
        }
        return placeFilesDao;
      }
    }
  }
  public volatile app.db.dao.SearchPreviewBase previewDao;

  @Override
  public app.db.dao.SearchPreviewBase getStorageDao() {
    if (previewDao != null) {
      return previewDao;
    } else {
      synchronized(this) {
        if(previewDao == null) {
          previewDao = new app.db.dao.SearchPreviewDao(this);
        }
        return previewDao;
      }
    }
  }
}
