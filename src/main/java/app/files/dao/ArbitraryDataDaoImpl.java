/*
 * Implements PreferenceStore against a table named ArbitraryData, mapping MediaRecord fields onto
 * columns: modifiedTime to id, name to account, path to key, mimeType to value and the hidden flag
 * to enable. Writes go through an insertion adapter that replaces conflicting rows and an update
 * adapter that ignores conflicts, each run between calls on __db inside try/finally. Reads build a
 * two-parameter query, read at most one row through a Cursor, then close it and release the query.
 */
package app.files.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;

import app.search.model.MediaRecord;

public final class ArbitraryDataDaoImpl extends PreferenceStore {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<MediaRecord> __insertionAdapterOfArbitraryData;
    public final EntityDeletionOrUpdateAdapter<MediaRecord> __updateAdapterOfArbitraryData;

    public ArbitraryDataDaoImpl(RoomDatabase database) {
        this.__db = database;
        // Binds columns in the order of the INSERT text, sending null strings through bindNull instead of
        // bindString and writing the enable flag as 1 or 0; nullif(?, 0) turns an id of 0 into NULL so
        // SQLite assigns a new row id.
        this.__insertionAdapterOfArbitraryData = new EntityInsertionAdapter<MediaRecord>(database) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ArbitraryData` (`id`,`account`,`key`,`value`,`enable`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement statement, MediaRecord entity) {
                statement.bindLong(1, entity.getModifiedTime());
                if(entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }

                if(entity.getPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getPath());
                }

                if(entity.getMimeType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getMimeType());
                }

                statement.bindLong(5, (long)(entity.isHidden() ? 1 : 0));
            }
        };
        new EntityDeletionOrUpdateAdapter<MediaRecord>(database) {
            public String createQuery() {
                return "DELETE FROM `ArbitraryData` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement statement, MediaRecord entity) {
                statement.bindLong(1, entity.getModifiedTime());
            }
        };
        // Position 6 binds the id again for the WHERE clause, so the row whose id equals the
        // record's modifiedTime is the one rewritten.
        this.__updateAdapterOfArbitraryData = new EntityDeletionOrUpdateAdapter<MediaRecord>(database) {
            public String createQuery() {
                return "UPDATE OR IGNORE `ArbitraryData` SET `id` = ?,`account` = ?,`key` = ?,`value` = ?,`enable` = ? WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement statement, MediaRecord entity) {
                statement.bindLong(1, entity.getModifiedTime());
                if(entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }

                if(entity.getPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getPath());
                }

                if(entity.getMimeType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getMimeType());
                }

                statement.bindLong(5, (long)(entity.isHidden() ? 1 : 0));
                statement.bindLong(6, entity.getModifiedTime());
            }
        };
    }

    @Override
    public MediaRecord findByAccountAndKey(String account, String key) {
        // With limit 1, if duplicate account and key rows exist only one of them is returned.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM arbitrarydata WHERE account=? AND `key`=? limit 1", 2);
        if(account == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, account);
        }

        if(key == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, key);
        }

        this.__db.assertNotSuspendingTransaction();
        MediaRecord result = null;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);

        try {
            // Column positions are looked up by name once before reading, so the mapping does not
            // depend on the table's column order.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int accountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account");
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int enableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enable");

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
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        // setTransactionSuccessful is reached only when the adapter call returns normally, while endTransaction in finally runs on
        // every path, including a thrown exception; update repeats this sequence with the update
        // adapter.
        try {
            this.__insertionAdapterOfArbitraryData.insert(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public void update(MediaRecord entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__updateAdapterOfArbitraryData.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }
}
