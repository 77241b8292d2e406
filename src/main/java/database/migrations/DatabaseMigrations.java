/*
 * Upgrades the app's local SQLite schema from versions 20 through 37 using Room Migration objects.
 * Each Migration field only forwards to a public static helper, and the helpers call one another.
 * Every jump from 20–28 to 29 ends in runMigration, which creates the current tables, can copy
 * rows out of two legacy tables, and then drops the legacy tables. Later single-version steps
 * either rebuild the share and metadata tables or add one column at a time with ALTER TABLE. The
 * class keeps no state between calls: each helper works only on the handle it is given and sends
 * each statement down the instrumented or plain execSQL branch chosen for that call. Taken
 * together, the fields give one path to 37 from any version 20–28: a single jump to 29, then one
 * step per version.
 */
package database.migrations;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Schema migrations for the local SQLite store. Every SQL statement is sent either through
 * SQLiteInstrumentation.execSQL or through SupportSQLiteDatabase.execSQL, depending on the runtime type of
 * the handle passed in.
 */
public abstract class DatabaseMigrations {
    /**
     * Jumps straight from 20 to 29 and builds the version-29 tables without copying any rows, so
     * whatever was in the legacy tables is lost when runMigration drops them. The jumps from 21
     * through 25 do the same.
     */
    public static final Migration migration20To29 = new Migration(20, 29) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Reaches runMigration(database, false) through migrateLegacyToV29 and
            // migrateWithoutData.
            migrateLegacyToV29(database);
        }
    };

    /**
     * Has the same body as the 20-to-29 jump; Room tells these objects apart only by the start
     * version given to the constructor.
     */
    public static final Migration migration21To29 = new Migration(21, 29) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateLegacyToV29(database);
        }
    };

    /**
     * Data-free jump, the same as the jumps from 20 and 21.
     */
    public static final Migration migration22To29 = new Migration(22, 29) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateLegacyToV29(database);
        }
    };

    /**
     * Data-free jump, the same as the jumps from 20 to 22.
     */
    public static final Migration migration23To29 = new Migration(23, 29) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateLegacyToV29(database);
        }
    };

    /**
     * Data-free jump; a store at version 24 loses its synced_folders and pending_upload_file rows
     * here.
     */
    public static final Migration migration24To29 = new Migration(24, 29) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateLegacyToV29(database);
        }
    };

    /**
     * The last jump that discards legacy rows; the jumps from 26, 27 and 28 copy two legacy tables
     * before dropping them.
     */
    public static final Migration migration25To29 = new Migration(25, 29) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateLegacyToV29(database);
        }
    };

    /**
     * Passes copyData true, so runMigration copies synced_folders into SyncedFolder and
     * pending_upload_file into PendingFile before the legacy tables are dropped. Both legacy
     * tables must therefore exist in the store; if either is missing, the INSERT ... SELECT fails
     * with SQLite's no-such-table error and the migration stops at that statement.
     */
    public static final Migration migration26To29 = new Migration(26, 29) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateOptionalData(database, true);
        }
    };

    /**
     * Same copying jump as from 26, with the same requirement that both legacy source tables
     * exist.
     */
    public static final Migration migration27To29 = new Migration(27, 29) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateOptionalData(database, true);
        }
    };

    /**
     * Same copying jump as from 26 and 27; this is the last version that reaches 29 in a single
     * step.
     */
    public static final Migration migration28To29 = new Migration(28, 29) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateOptionalData(database, true);
        }
    };

    /**
     * The first single-version step. It deletes every share row stored at version 29 by dropping
     * and rebuilding Shares, then creates the metadata, album and recent tables and the
     * FileWithExpiration view where they are missing.
     */
    public static final Migration migration29To30 = new Migration(29, 30) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrate29To30(database);
        }
    };

    /**
     * Adds the same tables as the 29-to-30 step except Shares, which keeps its rows. Every
     * statement uses IF NOT EXISTS, so tables created by the previous step are left as they are.
     */
    public static final Migration migration30To31 = new Migration(30, 31) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrate30To31(database);
        }
    };

    /**
     * Reuses the data-free runMigration. Each current table is created only if absent, so existing
     * rows in Files, Shares and the rest survive, and the legacy tables are dropped again if any
     * are still present.
     */
    public static final Migration migration31To32 = new Migration(31, 32) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateOptionalData(database, false);
        }
    };

    /**
     * Has the same body as the 31-to-32 step. A second run changes nothing once the current tables
     * exist and the legacy ones are gone, because every statement it issues is guarded by IF NOT
     * EXISTS or IF EXISTS.
     */
    public static final Migration migration32To33 = new Migration(32, 33) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrateOptionalData(database, false);
        }
    };

    /**
     * Adds three columns to Files. From this step on, the ALTER TABLE statements have no existence
     * guard, so each of these steps can succeed only once on a given database.
     */
    public static final Migration migration33To34 = new Migration(33, 34) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrate33To34(database);
        }
    };

    /**
     * Adds orderShared to both Files and Shares; both tables must already exist, as the earlier
     * steps ensure on this chain.
     */
    public static final Migration migration34To35 = new Migration(34, 35) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrate34To35(database);
        }
    };

    /**
     * Adds the uploadAttempts counter to PendingFile.
     */
    public static final Migration migration35To36 = new Migration(35, 36) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrate35To36(database);
        }
    };

    /**
     * Adds mediaType to SyncedFolder; this is the final step shown, ending at version 37.
     */
    public static final Migration migration36To37 = new Migration(36, 37) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrate36To37(database);
        }
    };

    /**
     * Public and static, so the same step can be run on any SupportSQLiteDatabase handle outside a
     * Migration object, with the same effect as migration29To30.
     */
    public static void migrate29To30(SupportSQLiteDatabase db){
        recreateShareTables(db);
    }

    /**
     * Body of the 30-to-31 step; unlike migrate29To30, it never touches Shares.
     */
    public static void migrate30To31(SupportSQLiteDatabase db){
        createMetadataTables(db);
    }

    /**
     * Body of the 33-to-34 step; it throws if Files already has any of the three columns.
     */
    public static void migrate33To34(SupportSQLiteDatabase db){
        addShareColumns(db);
    }

    /**
     * Body of the 34-to-35 step.
     */
    public static void migrate34To35(SupportSQLiteDatabase db){
        addOrderSharedColumns(db);
    }

    /**
     * Body of the 35-to-36 step.
     */
    public static void migrate35To36(SupportSQLiteDatabase db){
        addUploadAttemptsColumn(db);
    }

    /**
     * Body of the 36-to-37 step.
     */
    public static void migrate36To37(SupportSQLiteDatabase db){
        addMediaTypeColumn(db);
    }

    /**
     * Shared body of the six data-free jumps from versions 20 to 25.
     */
    public static void migrateLegacyToV29(SupportSQLiteDatabase db){
        migrateWithoutData(db);
    }

    /**
     * copyData is true for the jumps from 26, 27 and 28, and false for the 31-to-32 and 32-to-33
     * steps.
     */
    public static void migrateOptionalData(SupportSQLiteDatabase db, boolean copyData){
        runMigration(db, copyData);
    }

    /**
     * Creates each table of the version-29 base schema plus the FileWithExpiration view, each
     * guarded by IF NOT EXISTS, so it can run on a store that already has some of them without
     * losing rows. It does not add the columns introduced at versions 34 to 37; tables first
     * created here start with the version-29 column set and gain those columns only through the
     * later ALTER TABLE steps.
     */
    public static void createTables(SupportSQLiteDatabase db){
        // The Object cast lets the instanceof check compile however SupportSQLiteDatabase relates to
        // SQLiteDatabase. Only a real SQLiteDatabase is routed through SQLiteInstrumentation; any
        // other handle uses its own execSQL. The same SQL text must be kept in both branches.
        if((Object) db instanceof SQLiteDatabase) {
            // Files is keyed by remoteId with no autoincrement, so inserting a second row with the
            // same remoteId conflicts. The INTEGER NOT NULL columns have no DEFAULT, so every
            // insert must supply a value for each of them.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `Files` (`remoteId` INTEGER NOT NULL, `account` TEXT, `name` TEXT, `parent` TEXT, `createdDate` INTEGER NOT NULL, `modifiedDate` INTEGER NOT NULL, `lastSyncDate` INTEGER NOT NULL, `mimeType` TEXT, `size` INTEGER NOT NULL, `localPath` TEXT, `etag` TEXT, `favorite` INTEGER NOT NULL, `shareByLink` INTEGER NOT NULL, `publicLink` TEXT, `permissions` TEXT, `isOffline` INTEGER NOT NULL, `shareByUser` INTEGER NOT NULL, `isFolder` INTEGER NOT NULL, PRIMARY KEY(`remoteId`))");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `Files` (`remoteId` INTEGER NOT NULL, `account` TEXT, `name` TEXT, `parent` TEXT, `createdDate` INTEGER NOT NULL, `modifiedDate` INTEGER NOT NULL, `lastSyncDate` INTEGER NOT NULL, `mimeType` TEXT, `size` INTEGER NOT NULL, `localPath` TEXT, `etag` TEXT, `favorite` INTEGER NOT NULL, `shareByLink` INTEGER NOT NULL, `publicLink` TEXT, `permissions` TEXT, `isOffline` INTEGER NOT NULL, `shareByUser` INTEGER NOT NULL, `isFolder` INTEGER NOT NULL, PRIMARY KEY(`remoteId`))");
        }

        // createShareTable
        if((Object) db instanceof SQLiteDatabase) {
            // Shares is also keyed by remoteId. fileSource and parent are the columns the
            // FileWithExpiration view joins on, and expirationDate is NOT NULL, so any share that
            // should stay out of that view must hold 0 or less there.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `Shares` (`remoteId` INTEGER NOT NULL, `fileSource` INTEGER NOT NULL, `itemSource` INTEGER NOT NULL, `type` INTEGER, `shareWith` TEXT, `sharedWithDisplayName` TEXT, `parent` TEXT, `fileName` TEXT, `permissions` INTEGER NOT NULL, `shareDate` INTEGER NOT NULL, `expirationDate` INTEGER NOT NULL, `token` TEXT, `isFolder` INTEGER NOT NULL, `shareLink` TEXT, `hasPassword` INTEGER NOT NULL, `ownerEmail` TEXT, `ownerId` TEXT, PRIMARY KEY(`remoteId`))");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `Shares` (`remoteId` INTEGER NOT NULL, `fileSource` INTEGER NOT NULL, `itemSource` INTEGER NOT NULL, `type` INTEGER, `shareWith` TEXT, `sharedWithDisplayName` TEXT, `parent` TEXT, `fileName` TEXT, `permissions` INTEGER NOT NULL, `shareDate` INTEGER NOT NULL, `expirationDate` INTEGER NOT NULL, `token` TEXT, `isFolder` INTEGER NOT NULL, `shareLink` TEXT, `hasPassword` INTEGER NOT NULL, `ownerEmail` TEXT, `ownerId` TEXT, PRIMARY KEY(`remoteId`))");
        }

        // createSyncedFolderTable
        if((Object) db instanceof SQLiteDatabase) {
            // id is AUTOINCREMENT, but copySyncedFolders inserts explicit ids taken from the
            // legacy _id. Copied rows keep their old numbers, and SQLite issues later ids above
            // the largest id it has stored.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `SyncedFolder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localPath` TEXT, `remotePath` TEXT, `account` TEXT, `enabled` INTEGER NOT NULL, `lastSync` INTEGER NOT NULL)");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `SyncedFolder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localPath` TEXT, `remotePath` TEXT, `account` TEXT, `enabled` INTEGER NOT NULL, `lastSync` INTEGER NOT NULL)");
        }

        // createPendingFileTable
        if((Object) db instanceof SQLiteDatabase) {
            // syncedFolderId is a plain integer with no FOREIGN KEY clause, so SQLite never checks
            // that it names an existing SyncedFolder row. After a copy it still matches because
            // both copy steps keep the legacy _id values.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `PendingFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localPath` TEXT, `remotePath` TEXT, `account` TEXT, `syncedFolderId` INTEGER NOT NULL, `status` INTEGER, `progress` INTEGER NOT NULL)");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `PendingFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localPath` TEXT, `remotePath` TEXT, `account` TEXT, `syncedFolderId` INTEGER NOT NULL, `status` INTEGER, `progress` INTEGER NOT NULL)");
        }

        // createUploadsTable
        if((Object) db instanceof SQLiteDatabase) {
            // No helper in this class copies rows into Uploads. When a jump to 29 first creates
            // it, it starts empty, and list_of_uploads is later dropped with its rows.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `Uploads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localPath` TEXT, `remotePath` TEXT, `account` TEXT, `size` INTEGER NOT NULL, `status` INTEGER, `workerId` TEXT, `progress` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `lastResult` INTEGER, `forceOverwrite` INTEGER NOT NULL, `localBehavior` INTEGER)");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `Uploads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localPath` TEXT, `remotePath` TEXT, `account` TEXT, `size` INTEGER NOT NULL, `status` INTEGER, `workerId` TEXT, `progress` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `lastResult` INTEGER, `forceOverwrite` INTEGER NOT NULL, `localBehavior` INTEGER)");
        }

        // createDownloadsV2Table
        if((Object) db instanceof SQLiteDatabase) {
            // The legacy downloads table is dropped by dropLegacyTables without its rows being
            // moved into DownloadsV2.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `DownloadsV2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileId` INTEGER NOT NULL, `keepOffline` INTEGER NOT NULL, `localPath` TEXT, `status` INTEGER, `progress` INTEGER NOT NULL, `workId` TEXT)");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadsV2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileId` INTEGER NOT NULL, `keepOffline` INTEGER NOT NULL, `localPath` TEXT, `status` INTEGER, `progress` INTEGER NOT NULL, `workId` TEXT)");

        }

        // createExternalLinksTable
        if((Object) db instanceof SQLiteDatabase) {
            // Every column except id is nullable TEXT, so rows may lack any of name, iconUrl,
            // language, type or url.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `ExternalLinks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `iconUrl` TEXT, `language` TEXT, `type` TEXT, `url` TEXT)");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `ExternalLinks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `iconUrl` TEXT, `language` TEXT, `type` TEXT, `url` TEXT)");
        }

        // createTrashbinFileTable
        if((Object) db instanceof SQLiteDatabase) {
            // Keyed by remoteId like Files; size and deletionTime have no default and must be
            // given on insert.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `TrashBinFiles` (`remoteId` INTEGER NOT NULL, `name` TEXT, `parent` TEXT, `mimeType` TEXT, `size` INTEGER NOT NULL, `originalPath` TEXT, `deletionTime` INTEGER NOT NULL, `account` TEXT, PRIMARY KEY(`remoteId`))");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `TrashBinFiles` (`remoteId` INTEGER NOT NULL, `name` TEXT, `parent` TEXT, `mimeType` TEXT, `size` INTEGER NOT NULL, `originalPath` TEXT, `deletionTime` INTEGER NOT NULL, `account` TEXT, PRIMARY KEY(`remoteId`))");
        }

        // createArbitraryDataTable
        if((Object) db instanceof SQLiteDatabase) {
            // enable is the only required column besides the id; account, key and value may each
            // be NULL, and nothing makes the account and key pair unique.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `ArbitraryData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account` TEXT, `key` TEXT, `value` TEXT, `enable` INTEGER NOT NULL)");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `ArbitraryData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account` TEXT, `key` TEXT, `value` TEXT, `enable` INTEGER NOT NULL)");
        }

        // createMultiShareFiles
        if((Object) db instanceof SQLiteDatabase) {
            // The only constraint is the autoincrement id, so the same pair of ocShareRemoteId and
            // ocFileRemoteId can be stored more than once.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `MultiShareFiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ocShareRemoteId` INTEGER NOT NULL, `ocFileRemoteId` INTEGER NOT NULL)");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `MultiShareFiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ocShareRemoteId` INTEGER NOT NULL, `ocFileRemoteId` INTEGER NOT NULL)");
        }

        // createPlacesTable
        if((Object) db instanceof SQLiteDatabase) {
            // Keyed by the TEXT name, so a second place with the same name conflicts with the
            // first; the coordinates are REAL and required.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `Places` (`name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `photosCount` INTEGER NOT NULL, `thumbnailId` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `Places` (`name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `photosCount` INTEGER NOT NULL, `thumbnailId` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        }

        // createFileMetadataTable
        if((Object) db instanceof SQLiteDatabase) {
            // Every column is NOT NULL without a default, including the TEXT columns place and
            // address, so an insert must give each of them a value.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `ocFileMetadata` (`remoteId` INTEGER NOT NULL, `place` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `createdDate` INTEGER NOT NULL, `address` TEXT NOT NULL, `shareWithMe` INTEGER NOT NULL, PRIMARY KEY(`remoteId`))");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `ocFileMetadata` (`remoteId` INTEGER NOT NULL, `place` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `createdDate` INTEGER NOT NULL, `address` TEXT NOT NULL, `shareWithMe` INTEGER NOT NULL, PRIMARY KEY(`remoteId`))");
        }

        // createAlbumsTable
        if((Object) db instanceof SQLiteDatabase) {
            // albumThumbnail, albumName and albumDecorName are required TEXT here, while
            // albumFiles.albumName is nullable.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `albums` (`albumId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `albumElements` INTEGER NOT NULL, `albumThumbnail` TEXT NOT NULL, `albumName` TEXT NOT NULL, `albumDecorName` TEXT NOT NULL)");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `albums` (`albumId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `albumElements` INTEGER NOT NULL, `albumThumbnail` TEXT NOT NULL, `albumName` TEXT NOT NULL, `albumDecorName` TEXT NOT NULL)");
        }

        // createAlbumFilesTable
        if((Object) db instanceof SQLiteDatabase) {
            // Nothing makes remoteId and albumId unique together, so the same remoteId can be
            // listed under one albumId more than once.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `albumFiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteId` INTEGER NOT NULL, `albumId` INTEGER NOT NULL, `albumName` TEXT)");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `albumFiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteId` INTEGER NOT NULL, `albumId` INTEGER NOT NULL, `albumName` TEXT)");
        }

        // createFileWithExpirationView
        if((Object) db instanceof SQLiteDatabase) {
            // A file row appears only when a share matches it on both columns, fileSource equal to
            // the file's remoteId and equal parent, and that share's expirationDate is above zero.
            // For example, a file with remoteId 7 and parent /a paired with a share whose
            // fileSource is 7, parent /a and expirationDate 0 is left out. A file with two
            // qualifying shares appears twice.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE VIEW IF NOT EXISTS `FileWithExpiration` AS SELECT files.*, shares.expirationDate FROM files INNER JOIN Shares ON files.remoteId=shares.fileSource AND files.parent=shares.parent WHERE expirationDate > 0");
        } else {
            db.execSQL("CREATE VIEW IF NOT EXISTS `FileWithExpiration` AS SELECT files.*, shares.expirationDate FROM files INNER JOIN Shares ON files.remoteId=shares.fileSource AND files.parent=shares.parent WHERE expirationDate > 0");
        }

        // createRecentFilesTable
        if((Object) db instanceof SQLiteDatabase) {
            // Keyed by remoteId alone, so each remoteId can sit in only one idGroup; a second
            // insert for the same remoteId conflicts.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `Recent` (`idGroup` INTEGER NOT NULL, `remoteId` INTEGER NOT NULL, PRIMARY KEY(`remoteId`))");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `Recent` (`idGroup` INTEGER NOT NULL, `remoteId` INTEGER NOT NULL, PRIMARY KEY(`remoteId`))");
        }

    }
    /**
     * Drops the eleven tables of the pre-29 layout. Each uses IF EXISTS, so a store that lacks
     * some of them, or has already been migrated, gets through without error. runMigration must
     * call it after the copy steps, because synced_folders and pending_upload_file are their
     * sources.
     */
    public static void dropLegacyTables(SupportSQLiteDatabase db){
        if((Object) db instanceof SQLiteDatabase) {
            // Apart from synced_folders and pending_upload_file, none of these legacy tables is
            // read before it is dropped, so their rows are lost here.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS arbitrary_data");
        } else {
            db.execSQL("DROP TABLE IF EXISTS arbitrary_data");
        }

        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS capabilities");
        } else {
            db.execSQL("DROP TABLE IF EXISTS capabilities");
        }

        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS downloads");
        } else {
            db.execSQL("DROP TABLE IF EXISTS downloads");
        }

        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS external_links");
        } else {
            db.execSQL("DROP TABLE IF EXISTS external_links");
        }

        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS filelist");
        } else {
            db.execSQL("DROP TABLE IF EXISTS filelist");
        }

        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS list_of_uploads");
        } else {
            db.execSQL("DROP TABLE IF EXISTS list_of_uploads");
        }

        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS ocshares");
        } else {
            db.execSQL("DROP TABLE IF EXISTS ocshares");
        }

        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS pending_upload_file");
        } else {
            db.execSQL("DROP TABLE IF EXISTS pending_upload_file");
        }

        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS synced_folders");
        } else {
            db.execSQL("DROP TABLE IF EXISTS synced_folders");
        }

        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS trashbin");
        } else {
            db.execSQL("DROP TABLE IF EXISTS trashbin");
        }

        if((Object) db instanceof SQLiteDatabase) {
            // Unlike the other names in this method, this one is written as a quoted literal;
            // SQLite reads it as the table name in this position.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS 'virtual'");
        } else {
            db.execSQL("DROP TABLE IF EXISTS 'virtual'");
        }

    }

    /**
     * Deletes every stored share by dropping Shares and creating it again with the current
     * definition. The statements after that repeat createMetadataTables and add only what is
     * missing.
     */
    public static void recreateShareTables(SupportSQLiteDatabase db) {

        if((Object) db instanceof SQLiteDatabase) {
            // The drop has to come before the create: if the table were still present, the CREATE
            // TABLE IF NOT EXISTS below would do nothing and the old table and its rows would
            // remain.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS Shares");
        } else {
            db.execSQL("DROP TABLE IF EXISTS Shares");
        }

        // createShareTable
        if((Object) db instanceof SQLiteDatabase) {
            // The same definition as in createTables; if the two copies differ, stores that reach
            // this version by different paths end up with different Shares tables.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `Shares` (`remoteId` INTEGER NOT NULL, `fileSource` INTEGER NOT NULL, `itemSource` INTEGER NOT NULL, `type` INTEGER, `shareWith` TEXT, `sharedWithDisplayName` TEXT, `parent` TEXT, `fileName` TEXT, `permissions` INTEGER NOT NULL, `shareDate` INTEGER NOT NULL, `expirationDate` INTEGER NOT NULL, `token` TEXT, `isFolder` INTEGER NOT NULL, `shareLink` TEXT, `hasPassword` INTEGER NOT NULL, `ownerEmail` TEXT, `ownerId` TEXT, PRIMARY KEY(`remoteId`))");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `Shares` (`remoteId` INTEGER NOT NULL, `fileSource` INTEGER NOT NULL, `itemSource` INTEGER NOT NULL, `type` INTEGER, `shareWith` TEXT, `sharedWithDisplayName` TEXT, `parent` TEXT, `fileName` TEXT, `permissions` INTEGER NOT NULL, `shareDate` INTEGER NOT NULL, `expirationDate` INTEGER NOT NULL, `token` TEXT, `isFolder` INTEGER NOT NULL, `shareLink` TEXT, `hasPassword` INTEGER NOT NULL, `ownerEmail` TEXT, `ownerId` TEXT, PRIMARY KEY(`remoteId`))");
        }


        // createMultiShareFiles
        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `MultiShareFiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ocShareRemoteId` INTEGER NOT NULL, `ocFileRemoteId` INTEGER NOT NULL)");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `MultiShareFiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ocShareRemoteId` INTEGER NOT NULL, `ocFileRemoteId` INTEGER NOT NULL)");
        }
        // createPlacesTable
        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `Places` (`name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `photosCount` INTEGER NOT NULL, `thumbnailId` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `Places` (`name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `photosCount` INTEGER NOT NULL, `thumbnailId` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        }
        // createFileMetadataTable
        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `ocFileMetadata` (`remoteId` INTEGER NOT NULL, `place` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `createdDate` INTEGER NOT NULL, `address` TEXT NOT NULL, `shareWithMe` INTEGER NOT NULL, PRIMARY KEY(`remoteId`))");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `ocFileMetadata` (`remoteId` INTEGER NOT NULL, `place` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `createdDate` INTEGER NOT NULL, `address` TEXT NOT NULL, `shareWithMe` INTEGER NOT NULL, PRIMARY KEY(`remoteId`))");
        }
        // createAlbumsTable
        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `albums` (`albumId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `albumElements` INTEGER NOT NULL, `albumThumbnail` TEXT NOT NULL, `albumName` TEXT NOT NULL, `albumDecorName` TEXT NOT NULL)");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `albums` (`albumId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `albumElements` INTEGER NOT NULL, `albumThumbnail` TEXT NOT NULL, `albumName` TEXT NOT NULL, `albumDecorName` TEXT NOT NULL)");
        }
        // createAlbumFilesTable
        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `albumFiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteId` INTEGER NOT NULL, `albumId` INTEGER NOT NULL, `albumName` TEXT)");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `albumFiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteId` INTEGER NOT NULL, `albumId` INTEGER NOT NULL, `albumName` TEXT)");
        }
        // createFileWithExpirationView
        if((Object) db instanceof SQLiteDatabase) {
            // If the view already exists, IF NOT EXISTS keeps it unchanged. It refers to Shares by
            // name, so after this method it reads the rebuilt, empty table.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE VIEW IF NOT EXISTS `FileWithExpiration` AS SELECT files.*, shares.expirationDate FROM files INNER JOIN Shares ON files.remoteId=shares.fileSource AND files.parent=shares.parent WHERE expirationDate > 0");
        } else {
            db.execSQL("CREATE VIEW IF NOT EXISTS `FileWithExpiration` AS SELECT files.*, shares.expirationDate FROM files INNER JOIN Shares ON files.remoteId=shares.fileSource AND files.parent=shares.parent WHERE expirationDate > 0");
        }
        // createRecentFilesTable
        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `Recent` (`idGroup` INTEGER NOT NULL, `remoteId` INTEGER NOT NULL, PRIMARY KEY(`remoteId`))");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `Recent` (`idGroup` INTEGER NOT NULL, `remoteId` INTEGER NOT NULL, PRIMARY KEY(`remoteId`))");
        }

    }

    /**
     * Creates the same six tables and the view as the tail of recreateShareTables but never
     * touches Shares, so share rows survive the 30-to-31 step.
     */
    public static void createMetadataTables(SupportSQLiteDatabase db){
        // createMultiShareFiles
        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `MultiShareFiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ocShareRemoteId` INTEGER NOT NULL, `ocFileRemoteId` INTEGER NOT NULL)");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `MultiShareFiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ocShareRemoteId` INTEGER NOT NULL, `ocFileRemoteId` INTEGER NOT NULL)");
        }
        // createPlacesTable
        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `Places` (`name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `photosCount` INTEGER NOT NULL, `thumbnailId` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `Places` (`name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `photosCount` INTEGER NOT NULL, `thumbnailId` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        }
        // createFileMetadataTable
        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `ocFileMetadata` (`remoteId` INTEGER NOT NULL, `place` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `createdDate` INTEGER NOT NULL, `address` TEXT NOT NULL, `shareWithMe` INTEGER NOT NULL, PRIMARY KEY(`remoteId`))");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `ocFileMetadata` (`remoteId` INTEGER NOT NULL, `place` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `createdDate` INTEGER NOT NULL, `address` TEXT NOT NULL, `shareWithMe` INTEGER NOT NULL, PRIMARY KEY(`remoteId`))");
        }
        // createAlbumsTable
        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `albums` (`albumId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `albumElements` INTEGER NOT NULL, `albumThumbnail` TEXT NOT NULL, `albumName` TEXT NOT NULL, `albumDecorName` TEXT NOT NULL)");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `albums` (`albumId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `albumElements` INTEGER NOT NULL, `albumThumbnail` TEXT NOT NULL, `albumName` TEXT NOT NULL, `albumDecorName` TEXT NOT NULL)");
        }
        // createAlbumFilesTable
        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `albumFiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteId` INTEGER NOT NULL, `albumId` INTEGER NOT NULL, `albumName` TEXT)");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `albumFiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteId` INTEGER NOT NULL, `albumId` INTEGER NOT NULL, `albumName` TEXT)");
        }
        // createFileWithExpirationView
        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE VIEW IF NOT EXISTS `FileWithExpiration` AS SELECT files.*, shares.expirationDate FROM files INNER JOIN Shares ON files.remoteId=shares.fileSource AND files.parent=shares.parent WHERE expirationDate > 0");
        } else {
            db.execSQL("CREATE VIEW IF NOT EXISTS `FileWithExpiration` AS SELECT files.*, shares.expirationDate FROM files INNER JOIN Shares ON files.remoteId=shares.fileSource AND files.parent=shares.parent WHERE expirationDate > 0");
        }
        // createRecentFilesTable
        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `Recent` (`idGroup` INTEGER NOT NULL, `remoteId` INTEGER NOT NULL, PRIMARY KEY(`remoteId`))");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `Recent` (`idGroup` INTEGER NOT NULL, `remoteId` INTEGER NOT NULL, PRIMARY KEY(`remoteId`))");
        }

    }

    /**
     * SQLite refuses ADD COLUMN for a name the table already has, so a second call on the same
     * database throws on the first statement. The DEFAULT clauses are required because SQLite
     * cannot add a NOT NULL column to a table unless a non-null default fills the rows already
     * there.
     */
    public static void addShareColumns(SupportSQLiteDatabase db){
        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `Files` ADD COLUMN commentsUnread INTEGER NOT NULL DEFAULT 0;");
        } else {
            db.execSQL("ALTER TABLE `Files` ADD COLUMN commentsUnread INTEGER NOT NULL DEFAULT 0;");
        }

        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `Files` ADD COLUMN hasPassword INTEGER NOT NULL DEFAULT 0;");
        } else {
            db.execSQL("ALTER TABLE `Files` ADD COLUMN hasPassword INTEGER NOT NULL DEFAULT 0;");
        }

        if((Object) db instanceof SQLiteDatabase) {
            // Rows already in Files get -1 here, while the other two added columns start at 0.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `Files` ADD COLUMN expirationShare INTEGER NOT NULL DEFAULT -1;");
        } else {
            db.execSQL("ALTER TABLE `Files` ADD COLUMN expirationShare INTEGER NOT NULL DEFAULT -1;");
        }
    }

    /**
     * Both statements add the same column name to different tables, so each succeeds or fails on
     * its own; the second runs only if the first did not throw.
     */
    public static void addOrderSharedColumns(SupportSQLiteDatabase db){
        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `Files` ADD COLUMN orderShared INTEGER NOT NULL DEFAULT 0;");
        } else {
            db.execSQL("ALTER TABLE `Files` ADD COLUMN orderShared INTEGER NOT NULL DEFAULT 0;");
        }

        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `Shares` ADD COLUMN orderShared INTEGER NOT NULL DEFAULT 0;");
        } else {
            db.execSQL("ALTER TABLE `Shares` ADD COLUMN orderShared INTEGER NOT NULL DEFAULT 0;");
        }
    }

    /**
     * PendingFile rows copied from pending_upload_file during the jumps from 26–28 receive 0 here,
     * as do all other existing rows.
     */
    public static void addUploadAttemptsColumn(SupportSQLiteDatabase db){
        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `PendingFile` ADD COLUMN uploadAttempts INTEGER NOT NULL DEFAULT 0;");
        } else {
            db.execSQL("ALTER TABLE `PendingFile` ADD COLUMN uploadAttempts INTEGER NOT NULL DEFAULT 0;");
        }
    }

    /**
     * Every existing SyncedFolder row, including rows copied from synced_folders, gets mediaType
     * 0.
     */
    public static void addMediaTypeColumn(SupportSQLiteDatabase db){
        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `SyncedFolder` ADD COLUMN mediaType INTEGER NOT NULL DEFAULT 0;");
        } else {
            db.execSQL("ALTER TABLE `SyncedFolder` ADD COLUMN mediaType INTEGER NOT NULL DEFAULT 0;");
        }
    }

    /**
     * Copies each legacy snake_case column into its camelCase counterpart and keeps _id as id.
     * PendingFile must already exist, since createTables makes it, and pending_upload_file must
     * still exist, since dropLegacyTables removes it; that is why runMigration calls this between
     * those two steps. A legacy row with NULL progress or synced_folder breaks a NOT NULL rule in
     * PendingFile, and the whole INSERT then fails.
     */
    public static void copyPendingUploadFiles(SupportSQLiteDatabase db){
        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "INSERT INTO PendingFile (id,localPath,remotePath,account,syncedFolderId,status,progress) SELECT _id,local_path,remote_path,account_owner,synced_folder,status,progress FROM pending_upload_file");
        } else {
            db.execSQL("INSERT INTO PendingFile (id,localPath,remotePath,account,syncedFolderId,status,progress) SELECT _id,local_path,remote_path,account_owner,synced_folder,status,progress FROM pending_upload_file");
        }
    }

    /**
     * Inserts explicit ids. If SyncedFolder already holds a row whose id equals a legacy _id, the
     * primary key conflicts and the INSERT fails. NULL in the legacy enabled or last_sync columns
     * also fails, because the matching columns here are NOT NULL.
     */
    public static void copySyncedFolders(SupportSQLiteDatabase db){
        if((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "INSERT INTO SyncedFolder (id,localPath,remotePath,account,enabled,lastSync) SELECT _id,local_path,remote_path,account,enabled,last_sync FROM synced_folders");
        } else {
            db.execSQL("INSERT INTO SyncedFolder (id,localPath,remotePath,account,enabled,lastSync) SELECT _id,local_path,remote_path,account,enabled,last_sync FROM synced_folders");
        }
    }

    /**
     * Reached from the jumps from versions 20 to 25 through migrateLegacyToV29.
     */
    public static void migrateWithoutData(SupportSQLiteDatabase db){
        runMigration(db, false);
    }

    /**
     * The order is fixed. Tables come first so the copy targets exist, the copies come next while
     * the legacy sources still exist, and the drops come last. With copyData false, the middle
     * step is skipped and legacy rows are deleted. For example, from version 26 it runs
     * createTables, copySyncedFolders, copyPendingUploadFiles and then dropLegacyTables; from 20
     * it runs only the first and last.
     */
    public static void runMigration(SupportSQLiteDatabase db, boolean copyData){
        // The two info log lines under the tag MIGRATION bracket the run. If any statement throws,
        // the END line is never logged, which shows in the log that the run stopped partway.
        Log.i("MIGRATION", "START MIGRATION");
        createTables(db);
        if(copyData) {
            copySyncedFolders(db);
            copyPendingUploadFiles(db);
        }
        // Dropping after the optional copy keeps the sources readable until both INSERT ... SELECT
        // statements have finished.
        dropLegacyTables(db);
        Log.i("MIGRATION", "END MIGRATION");
    }
}
