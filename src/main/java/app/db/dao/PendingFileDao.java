/*
 * Reads and writes rows of the PendingFile table through Room, mapping each row to a FolderEntry
 * whose status is stored as an int by the shared converter. The constructor prepares insert,
 * delete and update adapters plus two shared delete statements. Each write method wraps its
 * adapter or statement in a transaction that is marked successful only after the work returns, so
 * a thrown exception rolls it back. Reads use pooled RoomSQLiteQuery objects, and the three
 * observe methods return Flowables that re-run their query whenever the pendingfile table changes.
 * Every blocking method except resetInterrupted first asserts that no suspending transaction is
 * open.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.AccessLevelConverter;
import io.reactivex.Flowable;
import app.db.model.FolderEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PendingFileDao extends BaseTaskDao {
    public final RoomDatabase database;
    public final EntityDeletionOrUpdateAdapter<FolderEntry> deleteAdapter;
    /**
     * Pre-built statements for deleting every row and for deleting by syncedFolderId; each is
     * acquired and released around a single execution.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deleteBySyncedFolderStatement;
    /**
     * Turns the status value into the stored int on write and back on read; the inner adapters
     * reach it through PendingFileDao.this.
     */
    public final AccessLevelConverter converter = new AccessLevelConverter();
    public final EntityInsertionAdapter<FolderEntry> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<FolderEntry> updateAdapter;

    /**
     * Inserts one FolderEntry per statement execution; OR IGNORE means a row that breaks a table
     * constraint is skipped instead of raising an exception.
     */
    public class PendingFileInsertAdapter extends EntityInsertionAdapter<FolderEntry> {
        public PendingFileInsertAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            // nullif(?, 0) turns an id of 0 into NULL, so an entry whose id is 0 is inserted with
            // a NULL id and the table's own key rule picks the value, rather than storing 0.
            return "INSERT OR IGNORE INTO `PendingFile` (`id`,`localPath`,`remotePath`,`account`,`syncedFolderId`,`status`,`progress`,`uploadAttempts`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
        }

        /**
         * Parameter positions follow the column list in createQuery: 1 is id, 2 to 4 are the
         * nullable strings, each bound with bindNull when absent so SQL stores NULL, then come
         * syncedFolderId, status, progress and uploadAttempts.
         */
        public void bindEntity(SupportSQLiteStatement supportSQLiteStatement, FolderEntry folderEntry) {
            supportSQLiteStatement.bindLong(1, folderEntry.getId());
            if (folderEntry.getLocalPath() == null) {
                supportSQLiteStatement.bindNull(2);
            } else {
                supportSQLiteStatement.bindString(2, folderEntry.getLocalPath());
            }
            if (folderEntry.getRemotePath() == null) {
                supportSQLiteStatement.bindNull(3);
            } else {
                supportSQLiteStatement.bindString(3, folderEntry.getRemotePath());
            }
            if (folderEntry.getAccount() == null) {
                supportSQLiteStatement.bindNull(4);
            } else {
                supportSQLiteStatement.bindString(4, folderEntry.getAccount());
            }
            supportSQLiteStatement.bindLong(5, folderEntry.getSyncedFolderId());
            // getById and the list readers turn this int back with fromInt, so the converter's two
            // directions must stay in step with each other.
            supportSQLiteStatement.bindLong(6, PendingFileDao.this.converter.toInt(folderEntry.getStatus()));
            supportSQLiteStatement.bindLong(7, folderEntry.getProgress());
            supportSQLiteStatement.bindLong(8, folderEntry.getUploadAttempts());
        }

        @Override
        public void bind(SupportSQLiteStatement supportSQLiteStatement, FolderEntry folderEntry) {
            bindEntity(supportSQLiteStatement, folderEntry);
        }
    }

    /**
     * Deletes by primary id only; the other fields of the entry play no part.
     */
    public class PendingFileDeleteAdapter extends EntityDeletionOrUpdateAdapter<FolderEntry> {
        public PendingFileDeleteAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            return "DELETE FROM `PendingFile` WHERE `id` = ?";
        }

        public void bindEntity(SupportSQLiteStatement supportSQLiteStatement, FolderEntry folderEntry) {
            supportSQLiteStatement.bindLong(1, folderEntry.getId());
        }

        @Override
        public void bind(SupportSQLiteStatement supportSQLiteStatement, FolderEntry folderEntry) {
            bindEntity(supportSQLiteStatement, folderEntry);
        }
    }

    /**
     * Rewrites every column of the row matched by id; OR IGNORE skips an update that would break a
     * constraint, leaving the old row as it was.
     */
    public class PendingFileUpdateAdapter extends EntityDeletionOrUpdateAdapter<FolderEntry> {
        public PendingFileUpdateAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            return "UPDATE OR IGNORE `PendingFile` SET `id` = ?,`localPath` = ?,`remotePath` = ?,`account` = ?,`syncedFolderId` = ?,`status` = ?,`progress` = ?,`uploadAttempts` = ? WHERE `id` = ?";
        }

        public void bindEntity(SupportSQLiteStatement supportSQLiteStatement, FolderEntry folderEntry) {
            supportSQLiteStatement.bindLong(1, folderEntry.getId());
            if (folderEntry.getLocalPath() == null) {
                supportSQLiteStatement.bindNull(2);
            } else {
                supportSQLiteStatement.bindString(2, folderEntry.getLocalPath());
            }
            if (folderEntry.getRemotePath() == null) {
                supportSQLiteStatement.bindNull(3);
            } else {
                supportSQLiteStatement.bindString(3, folderEntry.getRemotePath());
            }
            if (folderEntry.getAccount() == null) {
                supportSQLiteStatement.bindNull(4);
            } else {
                supportSQLiteStatement.bindString(4, folderEntry.getAccount());
            }
            supportSQLiteStatement.bindLong(5, folderEntry.getSyncedFolderId());
            supportSQLiteStatement.bindLong(6, PendingFileDao.this.converter.toInt(folderEntry.getStatus()));
            supportSQLiteStatement.bindLong(7, folderEntry.getProgress());
            supportSQLiteStatement.bindLong(8, folderEntry.getUploadAttempts());
            // The id is bound twice, as the new value at position 1 and as the WHERE key at
            // position 9, so the row keeps its id; nothing is written when no row has that id.
            supportSQLiteStatement.bindLong(9, folderEntry.getId());
        }

        @Override
        public void bind(SupportSQLiteStatement supportSQLiteStatement, FolderEntry folderEntry) {
            bindEntity(supportSQLiteStatement, folderEntry);
        }
    }

    /**
     * All adapters and statements share the given database and are created once here, then reused
     * by every call on this DAO.
     */
    public PendingFileDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new PendingFileInsertAdapter(roomDatabase);
        this.deleteAdapter = new PendingFileDeleteAdapter(roomDatabase);
        this.updateAdapter = new PendingFileUpdateAdapter(roomDatabase);
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM PendingFile";
            }
        };
        this.deleteBySyncedFolderStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM PendingFile WHERE syncedFolderId = ?";
            }
        };
    }

    /**
     * Returns an empty list, so no extra converter classes are declared for this DAO.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void delete(final FolderEntry folderEntry) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(folderEntry);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it is handed back even when executeUpdateDelete throws.
        SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(acquire);
        }
    }

    @Override
    public void deleteById(long syncedFolderId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteBySyncedFolderStatement.acquire();
        acquire.bindLong(1, syncedFolderId);
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteBySyncedFolderStatement.release(acquire);
        }
    }

    @Override
    public FolderEntry getById(long id) {
        FolderEntry folderEntry = null;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM pendingfile WHERE id = ?", 1);
        acquire.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "localPath");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "remotePath");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "account");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "syncedFolderId");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "progress");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "uploadAttempts");
            if (query.moveToFirst()) {
                folderEntry = new FolderEntry();
                folderEntry.setId(query.getLong(columnIndexOrThrow));
                // String columns check isNull first so that a SQL NULL maps to a Java null.
                folderEntry.setLocalPath(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                folderEntry.setRemotePath(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
                folderEntry.setAccount(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                folderEntry.setSyncedFolderId(query.getLong(columnIndexOrThrow5));
                folderEntry.setStatus(this.converter.fromInt(query.getInt(columnIndexOrThrow6)));
                folderEntry.setProgress(query.getLong(columnIndexOrThrow7));
                folderEntry.setUploadAttempts(query.getInt(columnIndexOrThrow8));
            }
        } finally {
            query.close();
            // The pooled query object is released only after the cursor is closed, in finally, so
            // it is returned even when reading a row throws.
            acquire.release();
        }
        return folderEntry;
    }

    @Override
    public List<FolderEntry> getAllByStatus(int limit) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM pendingfile WHERE status = 0 OR status =2 ORDER BY status ASC limit ? ", 1);
        acquire.bindLong(1, limit);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "localPath");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "remotePath");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "account");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "syncedFolderId");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "progress");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "uploadAttempts");
            // Capacity is taken from the cursor's row count, so the list never grows while rows
            // are copied.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                FolderEntry folderEntry = new FolderEntry();
                folderEntry.setId(query.getLong(columnIndexOrThrow));
                folderEntry.setLocalPath(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                folderEntry.setRemotePath(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
                folderEntry.setAccount(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                folderEntry.setSyncedFolderId(query.getLong(columnIndexOrThrow5));
                folderEntry.setStatus(this.converter.fromInt(query.getInt(columnIndexOrThrow6)));
                folderEntry.setProgress(query.getLong(columnIndexOrThrow7));
                folderEntry.setUploadAttempts(query.getInt(columnIndexOrThrow8));
                arrayList.add(folderEntry);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public Flowable<List<FolderEntry>> observeAll() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM pendingfile ", 0);
        return RxRoom.createFlowable(this.database, false, new String[]{"pendingfile"}, new Callable<List<FolderEntry>>() {
            // The shared query is released only when the callable is finalized, not after each
            // call(), because every table change re-runs call() with this same object.
            public void finalize() {
                acquire.release();
            }

            @Override
            public List<FolderEntry> call() throws Exception {
                Cursor query = DBUtil.query(PendingFileDao.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "localPath");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "remotePath");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "account");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "syncedFolderId");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "progress");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "uploadAttempts");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        FolderEntry folderEntry = new FolderEntry();
                        folderEntry.setId(query.getLong(columnIndexOrThrow));
                        folderEntry.setLocalPath(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                        folderEntry.setRemotePath(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
                        folderEntry.setAccount(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                        folderEntry.setSyncedFolderId(query.getLong(columnIndexOrThrow5));
                        folderEntry.setStatus(PendingFileDao.this.converter.fromInt(query.getInt(columnIndexOrThrow6)));
                        folderEntry.setProgress(query.getLong(columnIndexOrThrow7));
                        folderEntry.setUploadAttempts(query.getInt(columnIndexOrThrow8));
                        arrayList.add(folderEntry);
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public List<FolderEntry> getByStatus(int status) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM pendingfile WHERE status =? ", 1);
        acquire.bindLong(1, status);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "localPath");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "remotePath");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "account");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "syncedFolderId");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "progress");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "uploadAttempts");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                FolderEntry folderEntry = new FolderEntry();
                folderEntry.setId(query.getLong(columnIndexOrThrow));
                folderEntry.setLocalPath(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                folderEntry.setRemotePath(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
                folderEntry.setAccount(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                folderEntry.setSyncedFolderId(query.getLong(columnIndexOrThrow5));
                folderEntry.setStatus(this.converter.fromInt(query.getInt(columnIndexOrThrow6)));
                folderEntry.setProgress(query.getLong(columnIndexOrThrow7));
                folderEntry.setUploadAttempts(query.getInt(columnIndexOrThrow8));
                arrayList.add(folderEntry);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public Flowable<List<FolderEntry>> observeByStatus(int limit) {
        // Excludes status 4 and ranks the rest: status 1 first, then 0 and any other value through
        // ELSE 2, then status 2 last. Rows with statuses 2, 0, 1, 3 come out as 1, then 0 and 3 in
        // either order, then 2; the limit applies after ranking, so the ranking decides which rows
        // are kept.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM pendingfile WHERE STATUS <> 4 ORDER BY CASE WHEN STATUS = 1 THEN 1  WHEN STATUS = 0 THEN 2 WHEN STATUS = 2 THEN 3  ELSE 2 END limit ?", 1);
        // The limit is bound once here, so every later emission of the Flowable uses this same
        // limit.
        acquire.bindLong(1, limit);
        return RxRoom.createFlowable(this.database, false, new String[]{"pendingfile"}, new Callable<List<FolderEntry>>() {
            public void finalize() {
                acquire.release();
            }

            @Override
            public List<FolderEntry> call() throws Exception {
                Cursor query = DBUtil.query(PendingFileDao.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "localPath");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "remotePath");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "account");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "syncedFolderId");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "progress");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "uploadAttempts");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        FolderEntry folderEntry = new FolderEntry();
                        folderEntry.setId(query.getLong(columnIndexOrThrow));
                        folderEntry.setLocalPath(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                        folderEntry.setRemotePath(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
                        folderEntry.setAccount(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                        folderEntry.setSyncedFolderId(query.getLong(columnIndexOrThrow5));
                        folderEntry.setStatus(PendingFileDao.this.converter.fromInt(query.getInt(columnIndexOrThrow6)));
                        folderEntry.setProgress(query.getLong(columnIndexOrThrow7));
                        folderEntry.setUploadAttempts(query.getInt(columnIndexOrThrow8));
                        arrayList.add(folderEntry);
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public Flowable<Integer> observeCount() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT count(*)  FROM pendingfile", 0);
        return RxRoom.createFlowable(this.database, false, new String[]{"pendingfile"}, new Callable<Integer>() {
            public void finalize() {
                acquire.release();
            }

            @Override
            public Integer call() throws Exception {
                Cursor query = DBUtil.query(PendingFileDao.this.database, acquire, false, null);
                try {
                    return (!query.moveToFirst() || query.isNull(0)) ? null : Integer.valueOf(query.getInt(0));
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public void update(final FolderEntry folderEntry) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(folderEntry);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<FolderEntry> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void resetInterrupted() {
        this.database.beginTransaction();
        try {
            super.resetInterrupted();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void save(final FolderEntry folderEntry) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(folderEntry);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
