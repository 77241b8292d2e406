/*
 * Stores CachedFile records in the Shares table of a Room database and reads them back,
 * implementing the OfflineOperationDao operations. The constructor builds three entity adapters
 * (insert-or-replace, delete by remoteId, update-or-ignore by remoteId) and two reusable delete
 * statements, all on the same database. Each write method wraps one of them in its own
 * transaction. Writes bind CachedFile getters to columns by position, and both read paths map
 * those columns back through setters, so the write binding order and the read column-to-setter
 * pairs must change together. observeOfflineOperations re-runs its query whenever the shares table
 * changes.
 */
package app.files.dao;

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

import app.search.model.CachedFile;
import app.search.converter.ShareTypeIntConverter;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ShareDao extends OfflineOperationDao {
    /**
     * Converts the permissions value to the int kept in the type column and back again. The same
     * instance serves every adapter and both read paths, so toInt and fromInt must stay inverses
     * or rows will not round-trip.
     */
    public final ShareTypeIntConverter typeConverter = new ShareTypeIntConverter();
    /**
     * Every adapter and statement below is created against this database, and all transactions and
     * queries in this class run on it.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<CachedFile> insertAdapter;
    /**
     * Both this and updateAdapter key on remoteId, which every bind fills from getFileId.
     */
    public final EntityDeletionOrUpdateAdapter<CachedFile> deleteAdapter;
    public final EntityDeletionOrUpdateAdapter<CachedFile> updateAdapter;
    /**
     * Compiled once and reused; callers must acquire, bind, execute and release in that order, as
     * the delete methods do.
     */
    public final SharedSQLiteStatement deleteByIdStatement;
    public final SharedSQLiteStatement deleteByFileSourceStatement;

    /**
     * Nothing touches the database here; each holder hands Room its SQL through createQuery when
     * first used.
     */
    public ShareDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<CachedFile>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a row that conflicts with an existing row on a unique or
                // primary key replace it instead of failing.
                return "INSERT OR REPLACE INTO `Shares` (`remoteId`,`fileSource`,`itemSource`,`type`,`shareWith`,`sharedWithDisplayName`,`parent`,`fileName`,`permissions`,`shareDate`,`expirationDate`,`token`,`isFolder`,`shareLink`,`hasPassword`,`ownerEmail`,`ownerId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds by 1-based position in the column list above: getFileId to remoteId, getSize
            // to fileSource, getModifiedAt to itemSource, the converted permissions to type,
            // getFileName to shareWith, and so on through getOwnerName to ownerId. Reordering
            // either the SQL or these calls shifts every later column.
            @Override
            public void bind(SupportSQLiteStatement statement, CachedFile value) {
                statement.bindLong(1, value.getFileId());
                statement.bindLong(2, value.getSize());
                statement.bindLong(3, value.getModifiedAt());
                statement.bindLong(4, ShareDao.this.typeConverter.toInt(value.getPermissions()));
                // Nullable strings are bound as SQL NULL explicitly because bindString rejects
                // null; the read paths get null back from getString.
                if (value.getFileName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getFileName());
                }
                if (value.getStoragePath() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getStoragePath());
                }
                if (value.getParentPath() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getParentPath());
                }
                if (value.getRemotePath() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getRemotePath());
                }
                // getVersion goes into permissions, and the next two timestamps go into shareDate
                // and expirationDate.
                statement.bindLong(9, value.getVersion());
                statement.bindLong(10, value.getLocalModifiedAt());
                statement.bindLong(11, value.getLastSyncAt());
                if (value.getEtag() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getEtag());
                }
                // Booleans are stored as 1 or 0, so a true isShared writes 1 into isFolder.
                statement.bindLong(13, value.isShared() ? (long) 1 : 0);
                if (value.getMimeType() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getMimeType());
                }
                // isHidden is stored in hasPassword the same way.
                statement.bindLong(15, value.isHidden() ? (long) 1 : 0);
                if (value.getLocalPath() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getLocalPath());
                }
                if (value.getOwnerName() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getOwnerName());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<CachedFile>(database) {
            @Override
            public String createQuery() {
                // Only the key is bound, so a delete needs a CachedFile whose getFileId equals the
                // stored remoteId; its other fields are ignored.
                return "DELETE FROM `Shares` WHERE `remoteId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CachedFile value) {
                statement.bindLong(1, value.getFileId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedFile>(database) {
            @Override
            public String createQuery() {
                // UPDATE OR IGNORE changes only an existing row whose remoteId matches. With no
                // match nothing is written, and a row whose update would break a constraint is
                // skipped without an error.
                return "UPDATE OR IGNORE `Shares` SET `remoteId` = ?,`fileSource` = ?,`itemSource` = ?,`type` = ?,`shareWith` = ?,`sharedWithDisplayName` = ?,`parent` = ?,`fileName` = ?,`permissions` = ?,`shareDate` = ?,`expirationDate` = ?,`token` = ?,`isFolder` = ?,`shareLink` = ?,`hasPassword` = ?,`ownerEmail` = ?,`ownerId` = ? WHERE `remoteId` = ?";
            }

            // Positions 1 to 17 bind exactly as in insertAdapter; position 18 fills the WHERE
            // clause.
            @Override
            public void bind(SupportSQLiteStatement statement, CachedFile value) {
                // getFileId is bound both here and at position 18, so SET remoteId writes back the
                // value it matched on and an update never changes a row's key. For example, a file
                // id of 7 updates only the row with remoteId 7, and that row keeps remoteId 7.
                statement.bindLong(1, value.getFileId());
                statement.bindLong(2, value.getSize());
                statement.bindLong(3, value.getModifiedAt());
                statement.bindLong(4, ShareDao.this.typeConverter.toInt(value.getPermissions()));
                if (value.getFileName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getFileName());
                }
                if (value.getStoragePath() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getStoragePath());
                }
                if (value.getParentPath() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getParentPath());
                }
                if (value.getRemotePath() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getRemotePath());
                }
                statement.bindLong(9, value.getVersion());
                statement.bindLong(10, value.getLocalModifiedAt());
                statement.bindLong(11, value.getLastSyncAt());
                if (value.getEtag() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getEtag());
                }
                statement.bindLong(13, value.isShared() ? (long) 1 : 0);
                if (value.getMimeType() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getMimeType());
                }
                statement.bindLong(15, value.isHidden() ? (long) 1 : 0);
                if (value.getLocalPath() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getLocalPath());
                }
                if (value.getOwnerName() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getOwnerName());
                }
                // WHERE `remoteId` = ?
                statement.bindLong(18, value.getFileId());
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes every row whose remoteId equals the bound value.
                return "DELETE FROM shares WHERE remoteId=?";
            }
        };
        this.deleteByFileSourceStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes every row whose fileSource equals the bound value, a column that inserts
                // fill from getSize; deleteOfflineOperationById and
                // deleteOfflineOperationsByAccount use it.
                return "DELETE FROM shares WHERE fileSource=?";
            }
        };
    }

    /**
     * Inserts the whole list in one transaction, so if any insert throws, none of the rows are
     * kept. An empty list commits without changes.
     */
    @Override
    public void insertOfflineOperations(List<CachedFile> shares) {
        // Throws if the caller is inside a Room suspending transaction, and does so before any
        // transaction is opened.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(shares);
            // Marks the transaction to commit; reaching endTransaction without this call rolls it
            // back.
            this.database.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure alike, so the transaction is always closed.
            this.database.endTransaction();
        }
    }

    /**
     * Runs the update adapter, not the insert adapter. A share whose getFileId matches a stored
     * remoteId overwrites that row, and one with no match changes nothing.
     */
    @Override
    public void insertOfflineOperation(CachedFile share) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(share);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes the one row keyed by the share's getFileId; a share with no matching row leaves the
     * table as it was.
     */
    @Override
    public void deleteOfflineOperation(CachedFile share) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(share);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes each share's row by remoteId in one transaction; if one delete throws, all of them
     * roll back.
     */
    @Override
    public void deleteOfflineOperations(List<CachedFile> shares) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handleMultiple(shares);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The argument is matched against the fileSource column through deleteByFileSourceStatement,
     * so 42 removes the rows with fileSource 42.
     */
    @Override
    public void deleteOfflineOperationsByAccount(long accountId) {
        this.database.assertNotSuspendingTransaction();
        // The shared compiled statement is bound before the transaction opens. It is released in
        // finally after endTransaction, so it goes back to its holder even when execution fails.
        SupportSQLiteStatement stmt = this.deleteByFileSourceStatement.acquire();
        stmt.bindLong(1, accountId);
        this.database.beginTransaction();
        try {
            // The count of removed rows is dropped, and a delete that matches no rows is not an
            // error.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByFileSourceStatement.release(stmt);
        }
    }

    /**
     * Matches the argument against fileSource, the column getOfflineOperations filters on, so it
     * removes exactly the rows that read returns for the same value.
     */
    @Override
    public void deleteOfflineOperationById(long fileSourceId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.deleteByFileSourceStatement.acquire();
        stmt.bindLong(1, fileSourceId);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByFileSourceStatement.release(stmt);
        }
    }

    /**
     * Synchronously reads the rows whose fileSource equals the argument and rebuilds a CachedFile
     * from each. When no rows match, it returns an empty list, never null.
     */
    @Override
    public List<CachedFile> getOfflineOperations(long accountId) {
        // Acquires a pooled query with one argument slot; it is released in finally after the
        // cursor is closed.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM shares WHERE fileSource=? ", 1);
        statement.bindLong(1, accountId);
        this.database.assertNotSuspendingTransaction();
        // The false and null mean the cursor is not copied into memory and has no cancellation
        // signal, so it stays open until finally closes it.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, and each lookup throws
            // if its column is missing. The local variable names do not describe the columns they
            // hold, so go by the quoted column name.
            int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(cursor, "remoteId");
            int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "fileSource");
            int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(cursor, "itemSource");
            int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "shareWith");
            int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(cursor, "sharedWithDisplayName");
            int _cursorIndexOfParentPath = CursorUtil.getColumnIndexOrThrow(cursor, "parent");
            int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
            int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(cursor, "shareDate");
            int _cursorIndexOfLocalModifiedAt = CursorUtil.getColumnIndexOrThrow(cursor, "expirationDate");
            int _cursorIndexOfLastSyncAt = CursorUtil.getColumnIndexOrThrow(cursor, "token");
            int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(cursor, "isFolder");
            int _cursorIndexOfStoragePath = CursorUtil.getColumnIndexOrThrow(cursor, "shareLink");
            int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(cursor, "hasPassword");
            int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(cursor, "ownerEmail");
            int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            // The list is presized to the row count and stays empty when no row matches.
            List<CachedFile> _result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CachedFile _item = new CachedFile();
                _item.setFileId(cursor.getLong(_cursorIndexOfFileId));
                _item.setSize(cursor.getLong(_cursorIndexOfSize));
                _item.setModifiedAt(cursor.getLong(_cursorIndexOfModifiedAt));
                // The type column is turned back into a permissions value by the same converter
                // that wrote it.
                _item.setPermissions(this.typeConverter.fromInt(cursor.getInt(_cursorIndexOfPermissions)));
                // Each setter reads the column its getter was bound to on insert; for example,
                // shareWith feeds setFileName and sharedWithDisplayName feeds setStoragePath.
                _item.setFileName(cursor.getString(_cursorIndexOfMimeType));
                _item.setStoragePath(cursor.getString(_cursorIndexOfEtag));
                _item.setParentPath(cursor.getString(_cursorIndexOfParentPath));
                _item.setRemotePath(cursor.getString(_cursorIndexOfRemotePath));
                // permissions holds the version and is read back as an int.
                _item.setVersion(cursor.getInt(_cursorIndexOfVersion));
                _item.setLocalModifiedAt(cursor.getLong(_cursorIndexOfShared));
                _item.setLastSyncAt(cursor.getLong(_cursorIndexOfLocalModifiedAt));
                _item.setEtag(cursor.getString(_cursorIndexOfLastSyncAt));
                // Any nonzero isFolder value, such as 1 or 2, makes setShared true, and 0 makes it
                // false.
                boolean shared = false;
                if (cursor.getInt(_cursorIndexOfLocalPath) != 0) {
                    shared = true;
                }
                _item.setShared(shared);
                _item.setMimeType(cursor.getString(_cursorIndexOfStoragePath));
                // hasPassword is read the same way into setHidden.
                _item.setHidden(cursor.getInt(_cursorIndexOfFileName) != 0);
                _item.setLocalPath(cursor.getString(_cursorIndexOfHidden));
                _item.setOwnerName(cursor.getString(_cursorIndexOfOwnerName));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor before releasing the query back to the pool, on success or
            // exception.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns a Flowable that runs the query on subscription and again each time Room reports a
     * change to the shares table, emitting a fresh list each time. It filters on fileSource, like
     * getOfflineOperations.
     */
    @Override
    public Flowable<List<CachedFile>> observeOfflineOperations(long accountId) {
        // Acquired and bound once here and shared by every run of the callable below, so it must
        // not be released while the callable can still run.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM shares WHERE fileSource=?", 1);
        statement.bindLong(1, accountId);
        // false means each run is not wrapped in a transaction; Room watches the tables named in
        // the array and re-runs the callable when one of them changes.
        return RxRoom.createFlowable(this.database, false, new String[]{"shares"}, new Callable<List<CachedFile>>() {
            @Override
            public List<CachedFile> call() throws Exception {
                int shared;
                // The cursor is closed after each run, but the query is not, because later
                // emissions reuse it.
                Cursor cursor = DBUtil.query(ShareDao.this.database, statement, false, null);
                try {
                    // Same name lookups and column-to-setter pairs as getOfflineOperations, so a
                    // change to one read path must be repeated here.
                    int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(cursor, "remoteId");
                    int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "fileSource");
                    int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(cursor, "itemSource");
                    int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "shareWith");
                    int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(cursor, "sharedWithDisplayName");
                    int _cursorIndexOfParentPath = CursorUtil.getColumnIndexOrThrow(cursor, "parent");
                    int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
                    int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
                    int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(cursor, "shareDate");
                    int _cursorIndexOfLocalModifiedAt = CursorUtil.getColumnIndexOrThrow(cursor, "expirationDate");
                    int _cursorIndexOfLastSyncAt = CursorUtil.getColumnIndexOrThrow(cursor, "token");
                    int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(cursor, "isFolder");
                    int _cursorIndexOfStoragePath = CursorUtil.getColumnIndexOrThrow(cursor, "shareLink");
                    int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(cursor, "hasPassword");
                    int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(cursor, "ownerEmail");
                    int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
                    List<CachedFile> _result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        CachedFile _item = new CachedFile();
                        _item.setFileId(cursor.getLong(_cursorIndexOfFileId));
                        _item.setSize(cursor.getLong(_cursorIndexOfSize));
                        _item.setModifiedAt(cursor.getLong(_cursorIndexOfModifiedAt));
                        _item.setPermissions(ShareDao.this.typeConverter.fromInt(cursor.getInt(_cursorIndexOfPermissions)));
                        _item.setFileName(cursor.getString(_cursorIndexOfMimeType));
                        _item.setStoragePath(cursor.getString(_cursorIndexOfEtag));
                        _item.setParentPath(cursor.getString(_cursorIndexOfParentPath));
                        _item.setRemotePath(cursor.getString(_cursorIndexOfRemotePath));
                        _item.setVersion(cursor.getInt(_cursorIndexOfVersion));
                        _item.setLocalModifiedAt(cursor.getLong(_cursorIndexOfShared));
                        _item.setLastSyncAt(cursor.getLong(_cursorIndexOfLocalModifiedAt));
                        _item.setEtag(cursor.getString(_cursorIndexOfLastSyncAt));
                        // shared and hidden act as 0/1 flags: a nonzero isFolder makes setShared true and a
                        // nonzero hasPassword makes setHidden true, as in getOfflineOperations.
                        boolean hidden = false;
                        if (cursor.getInt(_cursorIndexOfLocalPath) != 0) {
                            shared = 1;
                        } else {
                            shared = 0;
                        }
                        _item.setShared(shared != 0);
                        _item.setMimeType(cursor.getString(_cursorIndexOfStoragePath));
                        if (cursor.getInt(_cursorIndexOfFileName) != 0) {
                            hidden = true;
                        }
                        _item.setHidden(hidden);
                        _item.setLocalPath(cursor.getString(_cursorIndexOfHidden));
                        _item.setOwnerName(cursor.getString(_cursorIndexOfOwnerName));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    cursor.close();
                }
            }

            // The query is reused on every emission, so it is only released when the callable is collected.
            @Override
            public void finalize() {
                statement.release();
            }
        });
    }
}
