package com.brivivel.android.data.db.references;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.InvalidationTracker;

import app.storage.db.FreeUpSpaceDao;
import app.storage.db.FreeUpSpaceDaoImpl;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import i7.n_2;
import i7.x_2;
import i7.z_2;

import n7.g_2;
import n7.h_2;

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
     * Volatile, so threads on the unlocked fast path see a DAO built under the lock fully
     * initialised.
     */
    public volatile FreeUpSpaceDao daoInstance;

    @Override
    public FreeUpSpaceDao getFreeUpSpaceDao() {
        if (daoInstance != null)
            return daoInstance;

        // The second check under the lock stops two racing callers from each building a DAO, so
        // only one instance is ever stored.
        synchronized (this) {
            if (daoInstance == null) {
                daoInstance = new FreeUpSpaceDaoImpl(this);
            }
            return daoInstance;
        }
    }

    @Override
    public InvalidationTracker b0() {
        HashMap<String, String> hashMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> hashSet = new HashMap<String, Set<String>>(0);
        // Change tracking covers only the FreeUpSpace table.
        return new InvalidationTracker(this, hashMap, hashSet, "FreeUpSpace");
    }

    /**
     * Builds the open helper whose callbacks create, drop, open and validate the FreeUpSpace
     * schema, then hands it to the configured factory.
     */
    @Override
    public h_2 c0(n_2 configuration) {
        z_2 openHelper = new z_2(configuration, new z_2.a_2(1) {
            @Override
            public void a(g_2 _db) {
                // Platform databases go through New Relic's instrumented execSQL
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    _db.i("CREATE TABLE IF NOT EXISTS `FreeUpSpace` (`idFreeUpSpace` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account` TEXT NOT NULL, `localPath` TEXT NOT NULL, `remotePath` TEXT NOT NULL, `size` INTEGER NOT NULL, `remoteId` INTEGER NOT NULL)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `FreeUpSpace` (`idFreeUpSpace` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account` TEXT NOT NULL, `localPath` TEXT NOT NULL, `remotePath` TEXT NOT NULL, `size` INTEGER NOT NULL, `remoteId` INTEGER NOT NULL)");
                }
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    _db.i("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                }
                // This hash is the same value passed as the first hash string when the helper is
                // built at the end of c0; keep the two in step.
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    _db.i("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0e2573f5627180629870cf6d9ef39e83')");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0e2573f5627180629870cf6d9ef39e83')");
                }
            }

            // Drops the table before any callback in h is notified, so callbacks run after the
            // table is gone.
            @Override
            public void b(g_2 _db) {
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    _db.i("DROP TABLE IF EXISTS `FreeUpSpace`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `FreeUpSpace`");
                }
                // A null h means no callback is notified.
                if (ReferencePersistenceDB_Impl.this.h != null) {
                    int _size = ReferencePersistenceDB_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((x_2.b_2) ReferencePersistenceDB_Impl.this.h.get(_i)).b(_db);
                    }
                }
            }

            @Override
            public void c(g_2 _db) {
                if (ReferencePersistenceDB_Impl.this.h != null) {
                    int _size = ReferencePersistenceDB_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((x_2.b_2) ReferencePersistenceDB_Impl.this.h.get(_i)).a(_db);
                    }
                }
            }

            // Stores the database in a and runs q0 before the callbacks in h, so both are done by
            // the time the callbacks run.
            @Override
            public void d(g_2 _db) {
                ReferencePersistenceDB_Impl.this.a = _db;
                ReferencePersistenceDB_Impl.this.q0(_db);
                if (ReferencePersistenceDB_Impl.this.h != null) {
                    int _size = ReferencePersistenceDB_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((x_2.b_2) ReferencePersistenceDB_Impl.this.h.get(_i)).c(_db);
                    }
                }
            }

            @Override
            public void e(g_2 _db) {
            }

            @Override
            public void f(g_2 _db) {
                l7.c_2.a(_db);
            }

            // Compares the expected FreeUpSpace layout with the one found on disk. Any difference
            // yields a failed result carrying both descriptions.
            @Override
            public z_2.b_2 g(g_2 _db) {
                // These column entries must agree with the CREATE TABLE statement in a, or a
                // freshly created table will fail validation.
                HashMap<String, l7.g_2.a_2> _columnsFreeUpSpace = new HashMap<String, l7.g_2.a_2>(6);
                _columnsFreeUpSpace.put("idFreeUpSpace", new l7.g_2.a_2("idFreeUpSpace", "INTEGER", true, 1, (String) null, 1));
                _columnsFreeUpSpace.put("account", new l7.g_2.a_2("account", "TEXT", true, 0, (String) null, 1));
                _columnsFreeUpSpace.put("localPath", new l7.g_2.a_2("localPath", "TEXT", true, 0, (String) null, 1));
                _columnsFreeUpSpace.put("remotePath", new l7.g_2.a_2("remotePath", "TEXT", true, 0, (String) null, 1));
                _columnsFreeUpSpace.put("size", new l7.g_2.a_2("size", "INTEGER", true, 0, (String) null, 1));
                _columnsFreeUpSpace.put("remoteId", new l7.g_2.a_2("remoteId", "INTEGER", true, 0, (String) null, 1));
                HashSet _foreignKeysFreeUpSpace = new HashSet(0);
                HashSet _indicesFreeUpSpace = new HashSet(0);
                l7.g_2 _infoFreeUpSpace = new l7.g_2("FreeUpSpace", _columnsFreeUpSpace, _foreignKeysFreeUpSpace, _indicesFreeUpSpace);
                l7.g_2 _existingFreeUpSpace = l7.g_2.a(_db, "FreeUpSpace");
                if (!_infoFreeUpSpace.equals(_existingFreeUpSpace)) {
                    return new z_2.b_2(false, "FreeUpSpace(com.brivivel.android.data.db.references.entities.FreeUpSpaceEntity).\n Expected:\n" + _infoFreeUpSpace + "\n" + " Found:\n" + _existingFreeUpSpace);
                }
                return new z_2.b_2(true, (String) null);
            }
        }, "0e2573f5627180629870cf6d9ef39e83", "db2ee468399651366f7a4fe2c80c9255");
        h_2.b_2 builder = h_2.b_2.a(configuration.b).c(configuration.c).b(openHelper).a();
        return configuration.a.a(builder);
    }

    @Override
    public List e0(Map autoMigrationSpecs) {
        return Arrays.asList(new j7.a_2[0]);
    }

    @Override
    public Set j0() {
        return new HashSet();
    }

    @Override
    public Map k0() {
        Map _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(FreeUpSpaceDao.class, FreeUpSpaceDaoImpl.emptyList());
        return _typeConvertersMap;
    }
}
