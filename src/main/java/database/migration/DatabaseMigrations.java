/*
 * Defines fixed upgrade steps that take a database from a starting version between 20 and 29 up to
 * 30. Each step is an anonymous subclass whose migrate(SupportSQLiteDatabase) override forwards to one of the static helpers
 * below. Versions 20 to 25 rebuild the schema and discard old rows, 26 to 28 rebuild it while
 * carrying over synced folders and pending uploads, and 29 only rebuilds the Shares table. The
 * shared path in migrate creates the new tables, optionally copies rows, then drops the legacy
 * tables, and that order matters because the copies read legacy tables and write new ones.
 */
package database.migration;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Holds no state: every member is static, and each step works only through the database object
 * handed to it.
 */
@Instrumented
public class DatabaseMigrations {

    /**
     * Migration entre les version 20 et 30. Les tables sont recréées sans copie des données
     */
    public static final Migration MIGRATION_20_30 = new Migration(20, 30) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Nothing from the old schema is kept here, because migrateLegacy ends in migrate with
            // copyData false, so the legacy rows are dropped without being read.
            migrateLegacy(database);
        }
    };

    /**
     * Migration entre les version 21 et 30. Les tables sont recréées sans copie des données
     */
    public static final Migration MIGRATION_21_30 = new Migration(21, 30) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateLegacy(database);
        }
    };

    /**
     * Migration entre les version 22 et 30. Les tables sont recréées sans copie des données
     */
    public static final Migration MIGRATION_22_30 = new Migration(22, 30) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateLegacy(database);
        }
    };

    /**
     * Migration entre les version 23 et 30. Les tables sont recréées sans copie des données
     */
    public static final Migration MIGRATION_23_30 = new Migration(23, 30) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateLegacy(database);
        }
    };

    /**
     * Migration entre les version 24 et 30. Les tables sont recréées sans copie des données
     */
    public static final Migration MIGRATION_24_30 = new Migration(24, 30) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateLegacy(database);
        }
    };

    /**
     * Migration entre les version 25 et 30. Les tables sont recréées sans copie des données
     */
    public static final Migration MIGRATION_25_30 = new Migration(25, 30) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Uses the same data-discarding path as 20 to 24, so 25 is the last starting version
            // whose rows are all lost.
            migrateLegacy(database);
        }
    };

    /**
     * Migration entre les version 26 et 30. Les tables sont recréées avec copie des données exsitantes
     */
    public static final Migration MIGRATION_26_30 = new Migration(26, 30) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // From 26 onward the copy path is used, but only synced folders and pending uploads
            // survive. Files, shares, uploads, downloads, trash bin, links and arbitrary data
            // start empty because their legacy tables are dropped without a copy.
            migrateWithData(database, true);
        }
    };

    /**
     * Migration entre les version 27 et 30. Les tables sont recréées avec copie des données exsitantes
     */
    public static final Migration MIGRATION_27_30 = new Migration(27,30) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateWithData(database, true);
        }
    };

    /**
     * Migration entre les version 28 et 30. Les tables sont recréées avec copie des données exsitantes
     */
    public static final Migration MIGRATION_28_30 = new Migration(28,30) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Behaves the same as 26 and 27, so carrying over any other table would need its own
            // copy helper called before dropLegacyTables.
            migrateWithData(database, true);
        }
    };

    /**
     * Migration entre les version 29 et 30. Réecriture de la table Shares.
     */
    public static final Migration MIGRATION_29_30 = new Migration(29,30) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Only Shares is touched: every other table and its rows stay as they are, and
            // dropLegacyTables is not run.
            migrateSharesTable(database);
        }
    };

    /**
     * Migration avec suppression des données exsitantes
     */
    public static void migrateLegacy(SupportSQLiteDatabase database) {
        // Pure delegation, so every no-copy step ends in migrate(database, false).
        migrateWithoutData(database);
    }

    /**
     * Migration avec copie des données existantes
     */
    public static void migrateWithData(SupportSQLiteDatabase database, boolean copyData) {
        // Every caller in this class passes true, and passing false makes this identical to
        // migrateWithoutData.
        migrate(database, copyData);
    }

    /**
     * Migration avec suppression des données exsitantes
     */
    public static void migrateWithoutData(SupportSQLiteDatabase database) {
        migrate(database, false);
    }

    /**
     * Partie commune à toutes les migrations mettant à jour la base de données
     */
    public static void migrate(SupportSQLiteDatabase database, boolean copyData) {
        Log.i("MIGRATION", "START MIGRATION");

        // The tables must exist before the copies run, because each copy is an INSERT INTO one of
        // the new tables.
        createTables(database);

        // Copying comes before the drop because the SELECTs read synced_folders and
        // pending_upload_file, which dropLegacyTables removes. For 27 to 30 the order is: create
        // SyncedFolder, fill it from synced_folders, then drop synced_folders.
        if(copyData) {
            // Synced folders keep their legacy ids, so the syncedFolderId values copied next still
            // point at the same SyncedFolder rows.
            copySyncedFolders(database);
            copyPendingUploads(database);
        }

        // Nothing here opens a transaction, so if a statement throws, the remaining steps and the
        // END log line are skipped.
        dropLegacyTables(database);

        Log.i("MIGRATION", "END MIGRATION");
    }

    /**
     * Called only by the 29 to 30 step.
     */
    public static void migrateSharesTable(SupportSQLiteDatabase database) {
        recreateSharesTable(database);
    }

    /**
     * Création de toutes les tables statiques.
     */
    public static void createTables(SupportSQLiteDatabase database) {
        // Each statement picks its path at runtime: an SQLiteDatabase goes through
        // SQLiteInstrumentation.execSQL and anything else through database.f. Both branches carry
        // the same SQL text, so any schema edit must be made twice.
        if((Object) database instanceof SQLiteDatabase) {
            // Because of IF NOT EXISTS, a table that already has this name is kept with its old
            // columns and rows rather than being replaced.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `Files` (`remoteId` INTEGER NOT NULL, `account` TEXT, `name` TEXT, `parent` TEXT, `createdDate` INTEGER NOT NULL, `modifiedDate` INTEGER NOT NULL, `lastSyncDate` INTEGER NOT NULL, `mimeType` TEXT, `size` INTEGER NOT NULL, `localPath` TEXT, `etag` TEXT, `favorite` INTEGER NOT NULL, `shareByLink` INTEGER NOT NULL, `publicLink` TEXT, `permissions` TEXT, `isOffline` INTEGER NOT NULL, `shareByUser` INTEGER NOT NULL, `isFolder` INTEGER NOT NULL, PRIMARY KEY(`remoteId`))");
        } else {
            database.execSQL("CREATE TABLE IF NOT EXISTS `Files` (`remoteId` INTEGER NOT NULL, `account` TEXT, `name` TEXT, `parent` TEXT, `createdDate` INTEGER NOT NULL, `modifiedDate` INTEGER NOT NULL, `lastSyncDate` INTEGER NOT NULL, `mimeType` TEXT, `size` INTEGER NOT NULL, `localPath` TEXT, `etag` TEXT, `favorite` INTEGER NOT NULL, `shareByLink` INTEGER NOT NULL, `publicLink` TEXT, `permissions` TEXT, `isOffline` INTEGER NOT NULL, `shareByUser` INTEGER NOT NULL, `isFolder` INTEGER NOT NULL, PRIMARY KEY(`remoteId`))");
        }
        if((Object) database instanceof SQLiteDatabase) {
            // This Shares definition also appears in recreateSharesTable, and both copies must
            // stay identical or the 29 to 30 step and the other steps give different schemas.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `Shares` (`remoteId` INTEGER NOT NULL, `fileSource` INTEGER NOT NULL, `itemSource` INTEGER NOT NULL, `type` INTEGER, `shareWith` TEXT, `sharedWithDisplayName` TEXT, `parent` TEXT, `fileName` TEXT, `permissions` INTEGER NOT NULL, `shareDate` INTEGER NOT NULL, `expirationDate` INTEGER NOT NULL, `token` TEXT, `isFolder` INTEGER NOT NULL, `shareLink` TEXT, `hasPassword` INTEGER NOT NULL, `ownerEmail` TEXT, `ownerId` TEXT, PRIMARY KEY(`remoteId`))");
        } else {
            database.execSQL("CREATE TABLE IF NOT EXISTS `Shares` (`remoteId` INTEGER NOT NULL, `fileSource` INTEGER NOT NULL, `itemSource` INTEGER NOT NULL, `type` INTEGER, `shareWith` TEXT, `sharedWithDisplayName` TEXT, `parent` TEXT, `fileName` TEXT, `permissions` INTEGER NOT NULL, `shareDate` INTEGER NOT NULL, `expirationDate` INTEGER NOT NULL, `token` TEXT, `isFolder` INTEGER NOT NULL, `shareLink` TEXT, `hasPassword` INTEGER NOT NULL, `ownerEmail` TEXT, `ownerId` TEXT, PRIMARY KEY(`remoteId`))");
        }
        if((Object) database instanceof SQLiteDatabase) {
            // The AUTOINCREMENT id column still accepts explicit values, which copySyncedFolders
            // uses to keep each legacy _id. In SQLite, later generated ids then continue above the
            // highest copied one.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `SyncedFolder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localPath` TEXT, `remotePath` TEXT, `account` TEXT, `enabled` INTEGER NOT NULL, `lastSync` INTEGER NOT NULL)");
        } else {
            database.execSQL("CREATE TABLE IF NOT EXISTS `SyncedFolder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localPath` TEXT, `remotePath` TEXT, `account` TEXT, `enabled` INTEGER NOT NULL, `lastSync` INTEGER NOT NULL)");
        }
        if((Object) database instanceof SQLiteDatabase) {
            // syncedFolderId and progress are NOT NULL, so a legacy pending_upload_file row with a
            // null synced_folder or progress makes the copy statement fail.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `PendingFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localPath` TEXT, `remotePath` TEXT, `account` TEXT, `syncedFolderId` INTEGER NOT NULL, `status` INTEGER, `progress` INTEGER NOT NULL)");
        } else {
            database.execSQL("CREATE TABLE IF NOT EXISTS `PendingFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localPath` TEXT, `remotePath` TEXT, `account` TEXT, `syncedFolderId` INTEGER NOT NULL, `status` INTEGER, `progress` INTEGER NOT NULL)");
        }
        if((Object) database instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `Uploads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localPath` TEXT, `remotePath` TEXT, `account` TEXT, `size` INTEGER NOT NULL, `status` INTEGER, `workerId` TEXT, `progress` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `lastResult` INTEGER, `forceOverwrite` INTEGER NOT NULL, `localBehavior` INTEGER)");
        } else {
            database.execSQL("CREATE TABLE IF NOT EXISTS `Uploads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localPath` TEXT, `remotePath` TEXT, `account` TEXT, `size` INTEGER NOT NULL, `status` INTEGER, `workerId` TEXT, `progress` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `lastResult` INTEGER, `forceOverwrite` INTEGER NOT NULL, `localBehavior` INTEGER)");
        }
        if((Object) database instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `DownloadsV2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileId` INTEGER NOT NULL, `keepOffline` INTEGER NOT NULL, `localPath` TEXT, `status` INTEGER, `progress` INTEGER NOT NULL, `workId` TEXT)");
        } else {
            database.execSQL("CREATE TABLE IF NOT EXISTS `DownloadsV2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileId` INTEGER NOT NULL, `keepOffline` INTEGER NOT NULL, `localPath` TEXT, `status` INTEGER, `progress` INTEGER NOT NULL, `workId` TEXT)");
        }
        if((Object) database instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `ExternalLinks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `iconUrl` TEXT, `language` TEXT, `type` TEXT, `url` TEXT)");
        } else {
            database.execSQL("CREATE TABLE IF NOT EXISTS `ExternalLinks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `iconUrl` TEXT, `language` TEXT, `type` TEXT, `url` TEXT)");
        }
        if((Object) database instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `TrashBinFiles` (`remoteId` INTEGER NOT NULL, `name` TEXT, `parent` TEXT, `mimeType` TEXT, `size` INTEGER NOT NULL, `originalPath` TEXT, `deletionTime` INTEGER NOT NULL, `account` TEXT, PRIMARY KEY(`remoteId`))");
        } else {
            database.execSQL("CREATE TABLE IF NOT EXISTS `TrashBinFiles` (`remoteId` INTEGER NOT NULL, `name` TEXT, `parent` TEXT, `mimeType` TEXT, `size` INTEGER NOT NULL, `originalPath` TEXT, `deletionTime` INTEGER NOT NULL, `account` TEXT, PRIMARY KEY(`remoteId`))");
        }
        if((Object) database instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `ArbitraryData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account` TEXT, `key` TEXT, `value` TEXT, `enable` INTEGER NOT NULL)");
        } else {
            database.execSQL("CREATE TABLE IF NOT EXISTS `ArbitraryData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account` TEXT, `key` TEXT, `value` TEXT, `enable` INTEGER NOT NULL)");
        }
    }

    /**
     * Suppression des tables legacy
     */
    public static void dropLegacyTables(SupportSQLiteDatabase database) {
        // No legacy name matches a table created in createTables, even ignoring case (for example
        // arbitrary_data versus ArbitraryData), so dropping after creating never removes a new
        // table. IF EXISTS lets absent legacy tables pass silently.
        if((Object) database instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE IF EXISTS arbitrary_data");
        } else {
            database.execSQL("DROP TABLE IF EXISTS arbitrary_data");
        }
        if((Object) database instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE IF EXISTS capabilities");
        } else {
            database.execSQL("DROP TABLE IF EXISTS capabilities");
        }
        if((Object) database instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE IF EXISTS downloads");
        } else {
            database.execSQL("DROP TABLE IF EXISTS downloads");
        }
        if((Object) database instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE IF EXISTS external_links");
        } else {
            database.execSQL("DROP TABLE IF EXISTS external_links");
        }
        if((Object) database instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE IF EXISTS filelist");
        } else {
            database.execSQL("DROP TABLE IF EXISTS filelist");
        }
        if((Object) database instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE IF EXISTS list_of_uploads");
        } else {
            database.execSQL("DROP TABLE IF EXISTS list_of_uploads");
        }
        if((Object) database instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE IF EXISTS ocshares");
        } else {
            database.execSQL("DROP TABLE IF EXISTS ocshares");
        }
        if((Object) database instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE IF EXISTS pending_upload_file");
        } else {
            database.execSQL("DROP TABLE IF EXISTS pending_upload_file");
        }
        if((Object) database instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE IF EXISTS synced_folders");
        } else {
            database.execSQL("DROP TABLE IF EXISTS synced_folders");
        }
        if((Object) database instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE IF EXISTS trashbin");
        } else {
            database.execSQL("DROP TABLE IF EXISTS trashbin");
        }
        if((Object) database instanceof SQLiteDatabase) {
            // The name is quoted because VIRTUAL is an SQLite keyword. SQLite accepts a
            // single-quoted string as the table name in this position.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE IF EXISTS 'virtual'");
        } else {
            database.execSQL("DROP TABLE IF EXISTS 'virtual'");
        }
    }

    /**
     * Only Shares is rebuilt, and all its rows are discarded.
     */
    public static void recreateSharesTable(SupportSQLiteDatabase database) {
        // The drop must come first: with only CREATE TABLE IF NOT EXISTS, an existing Shares table
        // would be kept with its old columns.
        if((Object) database instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE IF EXISTS Shares");
        } else {
            database.execSQL("DROP TABLE IF EXISTS Shares");
        }

        // Because this runs right after the drop, IF NOT EXISTS never finds a table here and the
        // new definition is always applied.
        if((Object) database instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `Shares` (`remoteId` INTEGER NOT NULL, `fileSource` INTEGER NOT NULL, `itemSource` INTEGER NOT NULL, `type` INTEGER, `shareWith` TEXT, `sharedWithDisplayName` TEXT, `parent` TEXT, `fileName` TEXT, `permissions` INTEGER NOT NULL, `shareDate` INTEGER NOT NULL, `expirationDate` INTEGER NOT NULL, `token` TEXT, `isFolder` INTEGER NOT NULL, `shareLink` TEXT, `hasPassword` INTEGER NOT NULL, `ownerEmail` TEXT, `ownerId` TEXT, PRIMARY KEY(`remoteId`))");
        } else {
            database.execSQL("CREATE TABLE IF NOT EXISTS `Shares` (`remoteId` INTEGER NOT NULL, `fileSource` INTEGER NOT NULL, `itemSource` INTEGER NOT NULL, `type` INTEGER, `shareWith` TEXT, `sharedWithDisplayName` TEXT, `parent` TEXT, `fileName` TEXT, `permissions` INTEGER NOT NULL, `shareDate` INTEGER NOT NULL, `expirationDate` INTEGER NOT NULL, `token` TEXT, `isFolder` INTEGER NOT NULL, `shareLink` TEXT, `hasPassword` INTEGER NOT NULL, `ownerEmail` TEXT, `ownerId` TEXT, PRIMARY KEY(`remoteId`))");
        }

    }

    /**
     * Copie des données de la table pending_upload_file vers la nouvelle table PendingFile
     */
    public static void copyPendingUploads(SupportSQLiteDatabase database) {
        if((Object) database instanceof SQLiteDatabase) {
           // Columns are matched by position: _id to id, local_path to localPath, remote_path to
           // remotePath, account_owner to account, and synced_folder to syncedFolderId. A plain
           // INSERT aborts on a duplicate id, so a row already in PendingFile with the same id
           // stops the migration.
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "INSERT INTO PendingFile (id,localPath,remotePath,account,syncedFolderId,status,progress) SELECT _id,local_path,remote_path,account_owner,synced_folder,status,progress FROM pending_upload_file");
        } else {
            database.execSQL("INSERT INTO PendingFile (id,localPath,remotePath,account,syncedFolderId,status,progress) SELECT _id,local_path,remote_path,account_owner,synced_folder,status,progress FROM pending_upload_file");
        }

    }

    /**
     * Copie des données de la table synced_folders dans la nouvelle table SyncedFolder
     */
    public static void copySyncedFolders(SupportSQLiteDatabase database) {
        if((Object) database instanceof SQLiteDatabase) {
           // Keeps the legacy _id as id and renames last_sync to lastSync, and null enabled or
           // last_sync values fail the NOT NULL target columns. Only the DROP statements use IF
           // EXISTS, so this copy fails if synced_folders is absent.
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "INSERT INTO SyncedFolder (id,localPath,remotePath,account,enabled,lastSync) SELECT _id,local_path,remote_path,account,enabled,last_sync FROM synced_folders");
        } else {
            database.execSQL("INSERT INTO SyncedFolder (id,localPath,remotePath,account,enabled,lastSync) SELECT _id,local_path,remote_path,account,enabled,last_sync FROM synced_folders");
        }
    }
}
