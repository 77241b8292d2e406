/*
 * Implements DownloadDao with Room against the DownloadsV2 table. Insert, update and delete each
 * go through a prebuilt entity adapter whose bind method fills placeholders in the column order of
 * its SQL, and each write runs in its own transaction. The two lookups acquire a RoomSQLiteQuery,
 * read the cursor by column name and release the query afterwards, while observeCount keeps its
 * query for the life of the stream. Status is stored as an int through one shared
 * ProgressStateConverter used for both writing and reading, so both directions must stay in step.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.ProgressStateConverter;
import app.db.model.DownloadRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RoomDownloadDao extends DownloadDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<DownloadRecord> insertAdapter;
    /**
     * Converts status values to and from the int in the status column, for both write adapters and
     * both lookups.
     */
    public final ProgressStateConverter statusConverter = new ProgressStateConverter();
    public final EntityDeletionOrUpdateAdapter<DownloadRecord> deleteAdapter;
    public final EntityDeletionOrUpdateAdapter<DownloadRecord> updateAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public RoomDownloadDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<DownloadRecord>(database) {
            public String createQuery() {
                // nullif binds NULL in place of an id of 0, so an unassigned record is not stored
                // with id 0; OR IGNORE skips a row that breaks a constraint instead of throwing.
                return "INSERT OR IGNORE INTO `DownloadsV2` (`id`,`fileId`,`keepOffline`,`localPath`,`status`,`progress`,`workId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            // Placeholders follow the column list: keepOffline as 1 or 0, nullable text through
            // bindNull, and status through the converter.
            public void bind(SupportSQLiteStatement stmt, DownloadRecord value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getFileId());
                stmt.bindLong(3, value.isKeepOffline() ? 1L : 0L);
                if (value.getLocalPath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLocalPath());
                }

                stmt.bindLong(5, (long) RoomDownloadDao.this.statusConverter.toInt(value.getStatus()));
                stmt.bindLong(6, (long) value.getProgress());
                if (value.getWorkId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getWorkId());
                }

            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DownloadRecord>(database) {
            public String createQuery() {
                return "DELETE FROM `DownloadsV2` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, DownloadRecord value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DownloadRecord>(database) {
            public String createQuery() {
                // The id is bound both in SET and in WHERE, so the row is matched by the record's
                // current id and the id itself cannot change; when no row matches, nothing is
                // written.
                return "UPDATE OR IGNORE `DownloadsV2` SET `id` = ?,`fileId` = ?,`keepOffline` = ?,`localPath` = ?,`status` = ?,`progress` = ?,`workId` = ? WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, DownloadRecord value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getFileId());
                stmt.bindLong(3, value.isKeepOffline() ? 1L : 0L);
                if (value.getLocalPath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLocalPath());
                }

                stmt.bindLong(5, (long) RoomDownloadDao.this.statusConverter.toInt(value.getStatus()));
                stmt.bindLong(6, (long) value.getProgress());
                if (value.getWorkId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getWorkId());
                }

                // Placeholder 8 is the WHERE id.
                stmt.bindLong(8, value.getId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                // Removes every row; SQLite table names are case-insensitive, so downloadsv2 names
                // the same table as DownloadsV2.
                return "DELETE from downloadsv2";
            }
        };
    }

    /**
     * No type converters are required from the database, because this class creates its status
     * converter itself.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * setTransactionSuccessful is reached only if the insert returns normally, so an exception
     * makes endTransaction roll the insert back.
     */
    public long insertDownload(DownloadRecord record) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        long insertId;
        try {
            insertId = this.insertAdapter.insertAndReturnId(record);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return insertId;
    }

    /**
     * Follows the same transaction pattern as insertDownload; a missing row or an ignored conflict
     * leaves the table unchanged.
     */
    public void updateDownload(DownloadRecord record) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.updateAdapter.handle(record);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    /**
     * Only the record's id is bound, so its other fields play no part in the delete.
     */
    public void deleteDownload(DownloadRecord record) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.deleteAdapter.handle(record);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    public io.reactivex.Flowable<Integer> observeCount() {
        // The query is acquired once and released only in the callable's finalize, because the
        // callable runs again each time Room reports downloadsv2 as changed.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM downloadsv2", 0);
        return androidx.room.RxRoom.createFlowable(this.database, false, new String[]{"downloadsv2"}, new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor cursor = DBUtil.query(RoomDownloadDao.this.database, statement, false, null);

                // result stays null only when the cursor has no first row or column 0 is NULL.
                Integer result = null;
                try {
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            result = cursor.getInt(0);
                        }

                    }
                    return result;
                } finally {
                    // The cursor is closed after every run, while the statement is kept for the
                    // next run.
                    cursor.close();

                }

            }

            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    public List<DownloadRecord> findByFileId(long file, boolean keep_offline) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM downloadsv2 WHERE fileId=? AND keepOffline=?", 2);
        statement.bindLong(1, file);
        // keepOffline is bound as 1 or 0, matching how the insert adapter stores it.
        statement.bindLong(2, keep_offline ? 1L : 0L);
        this.database.assertNotSuspendingTransaction();
        // The finally block closes the cursor and releases the statement even if reading a row
        // throws.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);

        List records;
        try {
            // Column positions are looked up by name, so the column order of SELECT * does not
            // matter; getColumnIndexOrThrow throws if a column is missing.
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int fileId = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int keepOffline = CursorUtil.getColumnIndexOrThrow(cursor, "keepOffline");
            int localPath = CursorUtil.getColumnIndexOrThrow(cursor, "localPath");
            int status = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int progress = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
            int workId = CursorUtil.getColumnIndexOrThrow(cursor, "workId");
            // Capacity is set to the row count; no matches give an empty list rather than null.
            ArrayList<DownloadRecord> result = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                DownloadRecord item = new DownloadRecord();
                item.setId(cursor.getLong(id));
                item.setFileId(cursor.getLong(fileId));
                item.setKeepOffline(cursor.getInt(keepOffline) != 0);
                item.setLocalPath(cursor.isNull(localPath) ? null : cursor.getString(localPath));
                // The stored int is mapped back with the same converter the adapters use for
                // writing.
                int statusId = cursor.getInt(status);
                item.setStatus(this.statusConverter.fromInt(statusId));
                item.setProgress(cursor.getInt(progress));
                item.setWorkId(cursor.isNull(workId) ? null : cursor.getString(workId));
                result.add(item);
            }

            records = result;
        } finally {
            cursor.close();
            statement.release();
        }

        return records;
    }

    /**
     * Returns null when no row has this id; only the first row of the cursor is read.
     */
    public DownloadRecord findById(long pk) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM downloadsv2 WHERE id = ?", 1);
        statement.bindLong(1, pk);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);

        DownloadRecord found;
        try {
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int fileId = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int keepOffline = CursorUtil.getColumnIndexOrThrow(cursor, "keepOffline");
            int localPath = CursorUtil.getColumnIndexOrThrow(cursor, "localPath");
            int status = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int progress = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
            int workId = CursorUtil.getColumnIndexOrThrow(cursor, "workId");
            DownloadRecord result = null;

            if (cursor.moveToFirst()) {
                result = new DownloadRecord();
                result.setId(cursor.getLong(id));
                result.setFileId(cursor.getLong(fileId));
                result.setKeepOffline(cursor.getInt(keepOffline) != 0);
                result.setLocalPath(cursor.isNull(localPath) ? null : cursor.getString(localPath));
                int statusId = cursor.getInt(status);
                result.setStatus(this.statusConverter.fromInt(statusId));
                result.setProgress(cursor.getInt(progress));
                result.setWorkId(cursor.isNull(workId) ? null : cursor.getString(workId));
            }

            found = result;
        } finally {
            cursor.close();
            statement.release();
        }

        return found;
    }
}
