/*
 * Implements DownloadDao against a table named DownloadsV2, mapping PendingUpload fields onto its
 * columns: modifiedTime to id, size to fileId, the forced flag to keepOffline, remotePath to
 * localPath, account to status through DownloadStatusConverter, priority to progress and
 * uploadName to workId. Single-row writes run through insertion, update and deletion adapters
 * between calls on __db inside try/finally. Reads build a query, copy rows out of a Cursor and
 * close it in finally. countAll instead returns an h_2 built from a Callable that reruns the same
 * count query on each call.
 */
package app.files.dao;

import android.database.Cursor;

import app.search.model.PendingUpload;
import app.search.converter.DownloadStatusConverter;

import e.w.b;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DownloadDaoImpl extends DownloadDao {
    /**
     * One converter instance serves both write adapters and both read methods, so status values
     * are encoded and decoded the same way everywhere.
     */
    public final DownloadStatusConverter __downloadStatusConverter_1 = new DownloadStatusConverter();
    public final e.w.j_2 __db;
    public final e.w.c<PendingUpload> __insertionAdapterOfUpload;
    public final b<PendingUpload> __deletionAdapterOfUpload;
    public final b<PendingUpload> __updateAdapterOfUpload;

    public DownloadDaoImpl(e.w.j_2 database) {
        this.__db = database;
        // INSERT OR IGNORE skips a row that conflicts with an existing one instead of replacing
        // it, and nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new one.
        this.__insertionAdapterOfUpload = new e.w.c<PendingUpload>(database) {
            public String d() {
                return "INSERT OR IGNORE INTO `DownloadsV2` (`id`,`fileId`,`keepOffline`,`localPath`,`status`,`progress`,`workId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            public void g(e.y.a.f_2 statement, PendingUpload entity) {
                statement.t(1, entity.getModifiedTime());
                statement.t(2, entity.getSize());
                statement.t(3, (long)(entity.isForced() ? 1 : 0));
                if(entity.getRemotePath() == null) {
                    statement.x(4);
                } else {
                    statement.q(4, entity.getRemotePath());
                }

                // The status column stores the int the converter makes from the record's account
                // value, which fromValue turns back when rows are read.
                statement.t(5, __downloadStatusConverter_1.toValue(entity.getAccount()));
                statement.t(6, entity.getPriority());
                if(entity.getUploadName() == null) {
                    statement.x(7);
                } else {
                    statement.q(7, entity.getUploadName());
                }

            }
        };
        new e.w.q_2(database) {
            public String d() {
                return "DELETE from downloadsv2";
            }
        };
        // Deletion matches on id alone, so only the record's modifiedTime value matters here.
        this.__deletionAdapterOfUpload = new b<PendingUpload>(database) {
            public String d() {
                return "DELETE FROM `DownloadsV2` WHERE `id` = ?";
            }

            public void g(e.y.a.f_2 statement, PendingUpload entity) {
                statement.t(1, entity.getModifiedTime());
            }
        };
        // Rewrites every column of the row whose id equals the record's modifiedTime, bound again
        // at position 8; a change that hits a constraint is dropped by OR IGNORE.
        this.__updateAdapterOfUpload = new b<PendingUpload>(database) {
            public String d() {
                return "UPDATE OR IGNORE `DownloadsV2` SET `id` = ?,`fileId` = ?,`keepOffline` = ?,`localPath` = ?,`status` = ?,`progress` = ?,`workId` = ? WHERE `id` = ?";
            }

            public void g(e.y.a.f_2 statement, PendingUpload entity) {
                statement.t(1, entity.getModifiedTime());
                statement.t(2, entity.getSize());
                statement.t(3, (long)(entity.isForced() ? 1 : 0));
                if(entity.getRemotePath() == null) {
                    statement.x(4);
                } else {
                    statement.q(4, entity.getRemotePath());
                }

                statement.t(5, __downloadStatusConverter_1.toValue(entity.getAccount()));
                statement.t(6, (long)entity.getPriority());
                if(entity.getUploadName() == null) {
                    statement.x(7);
                } else {
                    statement.q(7, entity.getUploadName());
                }

                statement.t(8, entity.getModifiedTime());
            }
        };
    }

    @Override
    public void delete(PendingUpload upload) {
        // v is reached only if the adapter call returns normally, while i in finally runs on every
        // path; insert and update repeat this sequence with their own adapters.
        this.__db.c();
        this.__db.d();

        try {
            this.__deletionAdapterOfUpload.h(upload);
            this.__db.v();
        } finally {
            this.__db.i();
        }

    }

    @Override
    public List<PendingUpload> findByFileId(long fileId, boolean keepOffline) {
        // The flag is bound as 1 or 0, matching how the adapters store isForced, so passing true
        // finds only rows written with isForced true.
        e.w.m_2 query = e.w.m_2.i("SELECT * FROM downloadsv2 WHERE fileId=? AND keepOffline=?", 2);
        query.t(1, fileId);
        query.t(2, (long)(keepOffline ? 1 : 0));
        this.__db.c();
        Cursor cursor = e.w.u.c.b(this.__db, query, false, null);

        try {
            int idIndex = e.w.u.b.c(cursor, "id");
            int fileIdIndex = e.w.u.b.c(cursor, "fileId");
            int keepOfflineIndex = e.w.u.b.c(cursor, "keepOffline");
            int localPathIndex = e.w.u.b.c(cursor, "localPath");
            int statusIndex = e.w.u.b.c(cursor, "status");
            int progressIndex = e.w.u.b.c(cursor, "progress");
            int workIdIndex = e.w.u.b.c(cursor, "workId");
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
    public l.b.h_2<Integer> countAll() {
        // Every run of the Callable reuses this query object, so it is released in finalize rather
        // than after a single read.
        final e.w.m_2 query = e.w.m_2.i("SELECT count(*) FROM downloadsv2", 0);
        return e.w.n_2.a(this.__db, false, new String[]{"downloadsv2"}, new Callable<Integer>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public Integer call() throws Exception {
                Cursor cursor = e.w.u.c.b(__db, query, false, null);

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
        e.w.m_2 query = e.w.m_2.i("SELECT * FROM downloadsv2 WHERE id = ?", 1);
        query.t(1, id);
        this.__db.c();
        PendingUpload upload = null;
        Cursor cursor = e.w.u.c.b(this.__db, query, false, null);

        try {
            int idIndex = e.w.u.b.c(cursor, "id");
            int fileIdIndex = e.w.u.b.c(cursor, "fileId");
            int keepOfflineIndex = e.w.u.b.c(cursor, "keepOffline");
            int localPathIndex = e.w.u.b.c(cursor, "localPath");
            int statusIndex = e.w.u.b.c(cursor, "status");
            int progressIndex = e.w.u.b.c(cursor, "progress");
            int workIdIndex = e.w.u.b.c(cursor, "workId");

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
        this.__db.c();
        this.__db.d();

        long rowId;
        try {
            // rowId is assigned inside try and returned after finally, so an exception from j
            // propagates and no value is returned.
            rowId = this.__insertionAdapterOfUpload.j(upload);
            this.__db.v();
        } finally {
            this.__db.i();
        }

        return rowId;
    }

    @Override
    public void update(PendingUpload upload) {
        this.__db.c();
        this.__db.d();

        try {
            this.__updateAdapterOfUpload.h(upload);
            this.__db.v();
        } finally {
            this.__db.i();
        }

    }
}
