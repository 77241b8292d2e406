/*
 * Implements PreferenceStore against a table named ArbitraryData, mapping MediaRecord fields onto
 * columns: modifiedTime to id, name to account, path to key, mimeType to value and the hidden flag
 * to enable. Writes go through an insertion adapter that replaces conflicting rows and an update
 * adapter that ignores conflicts, each run between calls on __db inside try/finally. Reads build a
 * two-parameter query, read at most one row through a Cursor, then close it and release the query.
 */
package app.files.dao;

import android.database.Cursor;

import e.w.b;

import app.search.model.MediaRecord;

public final class ArbitraryDataDaoImpl extends PreferenceStore {
    public final e.w.j_2 __db;
    public final e.w.c<MediaRecord> __insertionAdapterOfArbitraryData;
    public final b<MediaRecord> __updateAdapterOfArbitraryData;

    public ArbitraryDataDaoImpl(e.w.j_2 database) {
        this.__db = database;
        // Binds columns in the order of the INSERT text, sending null strings through x instead of
        // q and writing the enable flag as 1 or 0; nullif(?, 0) turns an id of 0 into NULL so
        // SQLite assigns a new row id.
        this.__insertionAdapterOfArbitraryData = new e.w.c<MediaRecord>(database) {
            public String d() {
                return "INSERT OR REPLACE INTO `ArbitraryData` (`id`,`account`,`key`,`value`,`enable`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            public void g(e.y.a.f_2 statement, MediaRecord entity) {
                statement.t(1, entity.getModifiedTime());
                if(entity.getName() == null) {
                    statement.x(2);
                } else {
                    statement.q(2, entity.getName());
                }

                if(entity.getPath() == null) {
                    statement.x(3);
                } else {
                    statement.q(3, entity.getPath());
                }

                if(entity.getMimeType() == null) {
                    statement.x(4);
                } else {
                    statement.q(4, entity.getMimeType());
                }

                statement.t(5, (long)(entity.isHidden() ? 1 : 0));
            }
        };
        new b<MediaRecord>(database) {
            public String d() {
                return "DELETE FROM `ArbitraryData` WHERE `id` = ?";
            }

            public void g(e.y.a.f_2 statement, MediaRecord entity) {
                statement.t(1, entity.getModifiedTime());
            }
        };
        // Position 6 binds the id again for the WHERE clause, so the row whose id equals the
        // record's modifiedTime is the one rewritten.
        this.__updateAdapterOfArbitraryData = new b<MediaRecord>(database) {
            public String d() {
                return "UPDATE OR IGNORE `ArbitraryData` SET `id` = ?,`account` = ?,`key` = ?,`value` = ?,`enable` = ? WHERE `id` = ?";
            }

            public void g(e.y.a.f_2 statement, MediaRecord entity) {
                statement.t(1, entity.getModifiedTime());
                if(entity.getName() == null) {
                    statement.x(2);
                } else {
                    statement.q(2, entity.getName());
                }

                if(entity.getPath() == null) {
                    statement.x(3);
                } else {
                    statement.q(3, entity.getPath());
                }

                if(entity.getMimeType() == null) {
                    statement.x(4);
                } else {
                    statement.q(4, entity.getMimeType());
                }

                statement.t(5, (long)(entity.isHidden() ? 1 : 0));
                statement.t(6, entity.getModifiedTime());
            }
        };
    }

    @Override
    public MediaRecord findByAccountAndKey(String account, String key) {
        // With limit 1, if duplicate account and key rows exist only one of them is returned.
        e.w.m_2 query = e.w.m_2.i("SELECT * FROM arbitrarydata WHERE account=? AND `key`=? limit 1", 2);
        if(account == null) {
            query.x(1);
        } else {
            query.q(1, account);
        }

        if(key == null) {
            query.x(2);
        } else {
            query.q(2, key);
        }

        this.__db.c();
        MediaRecord result = null;
        Cursor cursor = e.w.u.c.b(this.__db, query, false, null);

        try {
            // Column positions are looked up by name once before reading, so the mapping does not
            // depend on the table's column order.
            int idIndex = e.w.u.b.c(cursor, "id");
            int accountIndex = e.w.u.b.c(cursor, "account");
            int keyIndex = e.w.u.b.c(cursor, "key");
            int valueIndex = e.w.u.b.c(cursor, "value");
            int enableIndex = e.w.u.b.c(cursor, "enable");

            // When no row matches, result stays null, which PreferenceStore treats as a missing
            // setting.
            if(cursor.moveToFirst()) {
                result = new MediaRecord();
                result.setModifiedTime(cursor.getLong(idIndex));
                result.setName(cursor.getString(accountIndex));
                result.setPath(cursor.getString(keyIndex));
                result.setMimeType(cursor.getString(valueIndex));

                boolean enabled;
                if(cursor.getInt(enableIndex) != 0) {
                    enabled = true;
                } else {
                    enabled = false;
                }

                result.setHidden(enabled);
            }
        } finally {
            // Closing the cursor and releasing the query sit in finally so both happen even if
            // reading a column throws.
            cursor.close();
            query.release();
        }

        return result;
    }

    @Override
    public void insert(MediaRecord entity) {
        this.__db.c();
        this.__db.d();

        // v is reached only when the adapter call returns normally, while i in finally runs on
        // every path, including a thrown exception; update repeats this sequence with the update
        // adapter.
        try {
            this.__insertionAdapterOfArbitraryData.i(entity);
            this.__db.v();
        } finally {
            this.__db.i();
        }

    }

    @Override
    public void update(MediaRecord entity) {
        this.__db.c();
        this.__db.d();

        try {
            this.__updateAdapterOfArbitraryData.h(entity);
            this.__db.v();
        } finally {
            this.__db.i();
        }

    }
}
