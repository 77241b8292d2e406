/*
 * Room database implementation whose schema is a single FreeUpSpace table. getFreeUpSpaceDao
 * lazily creates one DAO per database using double-checked locking. createOpenHelper builds a
 * RoomOpenHelper delegate that creates, drops and validates the table, and notifies the callbacks
 * registered in mCallbacks. Each SQL statement goes through New Relic's SQLiteInstrumentation when
 * the handle is a platform SQLiteDatabase, and straight to execSQL otherwise. clearAllTables
 * empties the table inside a transaction, then checkpoints the write-ahead log and vacuums the
 * file.
 */
package com.brivivel.android.data.db.references;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.InvalidationTracker;

import app.storage.db.FreeUpSpaceDao;
import app.storage.db.FreeUpSpaceDaoImpl;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
@Instrumented
public final class ReferencePersistenceDB_Impl extends ReferencePersistenceDB {
    /**
     * Assigned only while holding the lock in getFreeUpSpaceDao; volatile lets the unlocked read
     * there see a fully built DAO.
     */
    public volatile FreeUpSpaceDao daoInstance;

    @Override
    public FreeUpSpaceDao getFreeUpSpaceDao() {
        // Fast path once the DAO exists, with no locking.
        if (daoInstance != null)
            return daoInstance;

        synchronized (this) {
            // Checked again under the lock, so two threads that both passed the first check still
            // create only one DAO.
            if (daoInstance == null) {
                daoInstance = new FreeUpSpaceDaoImpl(this);
            }
            return daoInstance;
        }
    }

    @Override
    public void clearAllTables() {
        // Room's check rejects calls on the main thread unless the database was configured to
        // allow main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `FreeUpSpace`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, even when the delete failed; a full checkpoint writes logged pages
            // back into the main file before VACUUM, and the result cursor is closed immediately
            // because nothing reads it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot run VACUUM inside a transaction, so it is skipped when an enclosing
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no views, so FreeUpSpace is the only table the
        // tracker observes.
        HashMap<String, String> hashMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> hashSet = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, hashMap, hashSet, "FreeUpSpace");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1; the two hash strings passed after the delegate are the identity hashes
        // Room checks against room_master_table when it opens the database.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Platform databases go through New Relic's instrumented execSQL
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `FreeUpSpace` (`idFreeUpSpace` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account` TEXT NOT NULL, `localPath` TEXT NOT NULL, `remotePath` TEXT NOT NULL, `size` INTEGER NOT NULL, `remoteId` INTEGER NOT NULL)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `FreeUpSpace` (`idFreeUpSpace` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account` TEXT NOT NULL, `localPath` TEXT NOT NULL, `remotePath` TEXT NOT NULL, `size` INTEGER NOT NULL, `remoteId` INTEGER NOT NULL)");
                }
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                }
                // This hash is the same value passed as the first hash string when the helper is
                // built at the end of createOpenHelper; keep the two in step.
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    // INSERT OR REPLACE keeps a single row with this fixed id, so running creation
                    // again overwrites the hash instead of adding a second row.
                    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0e2573f5627180629870cf6d9ef39e83')");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0e2573f5627180629870cf6d9ef39e83')");
                }
            }

            // Drops the table before any callback in mCallbacks is notified, so callbacks run after the
            // table is gone.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    _db.execSQL("DROP TABLE IF EXISTS `FreeUpSpace`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `FreeUpSpace`");
                }
                // A null mCallbacks means no callback is notified.
                if (ReferencePersistenceDB_Impl.this.mCallbacks != null) {
                    // The size is read once before the loop, so the loop notifies only the
                    // callbacks present when it starts.
                    int _size = ReferencePersistenceDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ReferencePersistenceDB_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (ReferencePersistenceDB_Impl.this.mCallbacks != null) {
                    int _size = ReferencePersistenceDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Only notifies callbacks; the tables themselves are created in
                        // createAllTables.
                        ReferencePersistenceDB_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Stores the database in mDatabase and runs internalInitInvalidationTracker before the callbacks in mCallbacks, so both are done by
            // the time the callbacks run.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                ReferencePersistenceDB_Impl.this.mDatabase = _db;
                ReferencePersistenceDB_Impl.this.internalInitInvalidationTracker(_db);
                if (ReferencePersistenceDB_Impl.this.mCallbacks != null) {
                    int _size = ReferencePersistenceDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ReferencePersistenceDB_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Room's helper removes FTS sync triggers before a migration runs.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // These column entries must agree with the CREATE TABLE statement in createAllTables, or a
                // freshly created table will fail validation.
                HashMap<String, androidx.room.util.TableInfo.Column> _columnsFreeUpSpace = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
                // The Column arguments are name, type, not-null, primary-key position, default
                // value and created-from; idFreeUpSpace is primary-key position 1, and the other
                // columns use 0 because they are not part of the key.
                _columnsFreeUpSpace.put("idFreeUpSpace", new androidx.room.util.TableInfo.Column("idFreeUpSpace", "INTEGER", true, 1, (String) null, 1));
                _columnsFreeUpSpace.put("account", new androidx.room.util.TableInfo.Column("account", "TEXT", true, 0, (String) null, 1));
                _columnsFreeUpSpace.put("localPath", new androidx.room.util.TableInfo.Column("localPath", "TEXT", true, 0, (String) null, 1));
                _columnsFreeUpSpace.put("remotePath", new androidx.room.util.TableInfo.Column("remotePath", "TEXT", true, 0, (String) null, 1));
                _columnsFreeUpSpace.put("size", new androidx.room.util.TableInfo.Column("size", "INTEGER", true, 0, (String) null, 1));
                _columnsFreeUpSpace.put("remoteId", new androidx.room.util.TableInfo.Column("remoteId", "INTEGER", true, 0, (String) null, 1));
                HashSet _foreignKeysFreeUpSpace = new HashSet(0);
                HashSet _indicesFreeUpSpace = new HashSet(0);
                androidx.room.util.TableInfo _infoFreeUpSpace = new androidx.room.util.TableInfo("FreeUpSpace", _columnsFreeUpSpace, _foreignKeysFreeUpSpace, _indicesFreeUpSpace);
                // Reads the table's actual schema from the open database so it can be compared
                // with the expected schema built above.
                androidx.room.util.TableInfo _existingFreeUpSpace = androidx.room.util.TableInfo.read(_db, "FreeUpSpace");
                if (!_infoFreeUpSpace.equals(_existingFreeUpSpace)) {
                    // A false result carries both the expected and found schemas in its message,
                    // and Room's open helper treats it as an error.
                    return new RoomOpenHelper.ValidationResult(false, "FreeUpSpace(com.brivivel.android.data.db.references.entities.FreeUpSpaceEntity).\n Expected:\n" + _infoFreeUpSpace + "\n" + " Found:\n" + _existingFreeUpSpace);
                }
                return new RoomOpenHelper.ValidationResult(true, (String) null);
            }
        }, "0e2573f5627180629870cf6d9ef39e83", "db2ee468399651366f7a4fe2c80c9255");
        // The file name comes from configuration.name, and openHelper is set as the callback, so
        // the delegate hooks above run when the factory's helper opens the database.
        SupportSQLiteOpenHelper.Configuration builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(builder);
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        // There are no auto-migrations, so this returns an empty list.
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map getRequiredTypeConverters() {
        Map _typeConvertersMap = new HashMap();
        // FreeUpSpaceDao is listed with an empty list, meaning it needs no type converters.
        _typeConvertersMap.put(FreeUpSpaceDao.class, java.util.Collections.emptyList());
        return _typeConvertersMap;
    }
}
