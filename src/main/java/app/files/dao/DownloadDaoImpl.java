/*
 * Implements DownloadDao against a table named DownloadsV2, mapping PendingUpload fields onto its
 * columns: modifiedTime to id, size to fileId, the forced flag to keepOffline, remotePath to
 * localPath, account to status through DownloadStatusConverter, priority to progress and
 * uploadName to workId. Single-row writes run through insertion, update and deletion adapters
 * between calls on __db inside try/finally. Reads build a query, copy rows out of a Cursor and
 * close it in finally. countAll instead returns a Flowable built from a Callable that reruns the same
 * count query on each call.
 */
package app.files.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import io.reactivex.Flowable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import app.search.model.PendingUpload;
import app.search.converter.DownloadStatusConverter;

import androidx.room.EntityDeletionOrUpdateAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DownloadDaoImpl extends DownloadDao {
    /**
     * One converter instance serves both write adapters and both read methods, so status values
     * are encoded and decoded the same way everywhere.
     */
    public final DownloadStatusConverter __downloadStatusConverter_1 = new DownloadStatusConverter();
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<PendingUpload> __insertionAdapterOfUpload;
    public final EntityDeletionOrUpdateAdapter<PendingUpload> __deletionAdapterOfUpload;
    public final EntityDeletionOrUpdateAdapter<PendingUpload> __updateAdapterOfUpload;

    public DownloadDaoImpl(RoomDatabase database) {
        this.__db = database;
        // INSERT OR IGNORE skips a row that conflicts with an existing one instead of replacing
        // it, and nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new one.
        this.__insertionAdapterOfUpload = new EntityInsertionAdapter<PendingUpload>(database) {
            public String createQuery() {
                return "INSERT OR IGNORE INTO `DownloadsV2` (`id`,`fileId`,`keepOffline`,`localPath`,`status`,`progress`,`workId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement statement, PendingUpload entity) {
                statement.bindLong(1, entity.getModifiedTime());
                statement.bindLong(2, entity.getSize());
                statement.bindLong(3, (long)(entity.isForced() ? 1 : 0));
                if(entity.getRemotePath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getRemotePath());
                }

                // The status column stores the int the converter makes from the record's account
                // value, which fromValue turns back when rows are read.
                statement.bindLong(5, __downloadStatusConverter_1.toValue(entity.getAccount()));
                statement.bindLong(6, entity.getPriority());
                if(entity.getUploadName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getUploadName());
                }

            }
        };
        new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE from downloadsv2";
            }
        };
        // Deletion matches on id alone, so only the record's modifiedTime value matters here.
        this.__deletionAdapterOfUpload = new EntityDeletionOrUpdateAdapter<PendingUpload>(database) {
            public String createQuery() {
                return "DELETE FROM `DownloadsV2` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement statement, PendingUpload entity) {
                statement.bindLong(1, entity.getModifiedTime());
            }
        };
        // Rewrites every column of the row whose id equals the record's modifiedTime, bound again
        // at position 8; a change that hits a constraint is dropped by OR IGNORE.
        this.__updateAdapterOfUpload = new EntityDeletionOrUpdateAdapter<PendingUpload>(database) {
            public String createQuery() {
                return "UPDATE OR IGNORE `DownloadsV2` SET `id` = ?,`fileId` = ?,`keepOffline` = ?,`localPath` = ?,`status` = ?,`progress` = ?,`workId` = ? WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement statement, PendingUpload entity) {
                statement.bindLong(1, entity.getModifiedTime());
                statement.bindLong(2, entity.getSize());
                statement.bindLong(3, (long)(entity.isForced() ? 1 : 0));
                if(entity.getRemotePath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getRemotePath());
                }

                statement.bindLong(5, __downloadStatusConverter_1.toValue(entity.getAccount()));
                statement.bindLong(6, (long)entity.getPriority());
                if(entity.getUploadName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getUploadName());
                }

                statement.bindLong(8, entity.getModifiedTime());
            }
        };
    }

    @Override
    public void delete(PendingUpload upload) {
        // setTransactionSuccessful is reached only if the adapter call returns normally, while endTransaction in finally runs on every
        // path; insert and update repeat this sequence with their own adapters.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__deletionAdapterOfUpload.handle(upload);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public List<PendingUpload> findByFileId(long fileId, boolean keepOffline) {
        // The flag is bound as 1 or 0, matching how the adapters store isForced, so passing true
        // finds only rows written with isForced true.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM downloadsv2 WHERE fileId=? AND keepOffline=?", 2);
        query.bindLong(1, fileId);
        query.bindLong(2, (long)(keepOffline ? 1 : 0));
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);

        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int keepOfflineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "keepOffline");
            int localPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localPath");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
            int workIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workId");
            // Sized from the cursor's row count; with no matching rows the result is an empty
            // list, never null.
            List<PendingUpload> uploads = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
                PendingUpload upload = new PendingUpload();
                upload.setModifiedTime(cursor.getLong(idIndex));
                upload.setSize(cursor.getLong(fileIdIndex));
                boolean forced;
                if(cursor.getInt(keepOfflineIndex) != 0) {
                    forced = true;
                } else {
                    forced = false;
                }

                upload.setForced(forced);
                upload.setRemotePath(cursor.getString(localPathIndex));
                int status = cursor.getInt(statusIndex);
                upload.setAccount(this.__downloadStatusConverter_1.fromValue(status));
                upload.setPriority(cursor.getInt(progressIndex));
                upload.setUploadName(cursor.getString(workIdIndex));
                uploads.add(upload);
            }

            return uploads;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public Flowable<Integer> countAll() {
        // Every run of the Callable reuses this query object, so it is released in finalize rather
        // than after a single read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM downloadsv2", 0);
        return RxRoom.createFlowable(this.__db, false, new String[]{"downloadsv2"}, new Callable<Integer>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public Integer call() throws Exception {
                Cursor cursor = DBUtil.query(__db, query, false, null);

                try {
                    // Yields null when the cursor has no row or the count column is null,
                    // otherwise the count.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public PendingUpload findById(long id) {
        // The method returns null when no row has this id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM downloadsv2 WHERE id = ?", 1);
        query.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        PendingUpload upload = null;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);

        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int keepOfflineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "keepOffline");
            int localPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localPath");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
            int workIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workId");

            if(cursor.moveToFirst()) {
                upload = new PendingUpload();
                upload.setModifiedTime(cursor.getLong(idIndex));
                upload.setSize(cursor.getLong(fileIdIndex));

                boolean forced;
                if(cursor.getInt(keepOfflineIndex) != 0) {
                    forced = true;
                } else {
                    forced = false;
                }

                upload.setForced(forced);
                upload.setRemotePath(cursor.getString(localPathIndex));
                int status = cursor.getInt(statusIndex);
                upload.setAccount(this.__downloadStatusConverter_1.fromValue(status));
                upload.setPriority(cursor.getInt(progressIndex));
                upload.setUploadName(cursor.getString(workIdIndex));
            }
        } finally {
            cursor.close();
            query.release();
        }

        return upload;
    }

    @Override
    public long insert(PendingUpload upload) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        long rowId;
        try {
            // rowId is assigned inside try and returned after finally, so an exception from insertAndReturnId
            // propagates and no value is returned.
            rowId = this.__insertionAdapterOfUpload.insertAndReturnId(upload);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return rowId;
    }

    @Override
    public void update(PendingUpload upload) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__updateAdapterOfUpload.handle(upload);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }
}
