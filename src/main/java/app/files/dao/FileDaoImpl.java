/*
 * Reads and writes OCFile records in the files table of a SQLite database, turning each row's
 * eighteen columns into OCFile fields and back. The constructor prepares every write once: three
 * objects that hold full-row SQL with matching bind code, and statement objects for the
 * hand-written UPDATE and DELETE queries; the methods below bind values into them and run them.
 * Writes run between database.beginTransaction() and database.endTransaction(), with endTransaction() in a finally and database.setTransactionSuccessful() reached
 * only after the work returns normally. One-shot reads build a statement, walk a cursor into
 * OCFile objects and close both in finally, while the observe and factory methods hand a query to
 * objects that may run it again and again.
 */
package app.files.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import io.reactivex.Flowable;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import app.api.model.trash.LongRange;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.ReleaseInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Extends FileDao, whose inherited composite operations (moveFile, refreshFolder, deleteFiles and
 * others) are wrapped here in the same beginTransaction()/setTransactionSuccessful()/endTransaction() bracket as the single-statement writes.
 * Everything they do therefore runs after beginTransaction() and before endTransaction(), and setTransactionSuccessful() is reached only if the
 * inherited call returns without throwing.
 */
public final class FileDaoImpl extends FileDao {
    /**
     * The one database handle shared by every SQL object built in the constructor, every one-shot
     * read and every object handed out by the observe and factory methods.
     */
    public final RoomDatabase database;

    /**
     * Used only by insertFile: an INSERT OR IGNORE over all eighteen columns, so a row whose
     * insert would break a uniqueness, NOT NULL or CHECK constraint is skipped instead of raising
     * an error.
     */
    public final EntityInsertionAdapter<OCFile> insertIgnoreAdapter;

    /**
     * Used only by insertFiles: an INSERT OR REPLACE, so on a uniqueness conflict the existing row
     * is removed and the new one written with every column taken from the incoming entity.
     */
    public final EntityInsertionAdapter<OCFile> insertReplaceAdapter;

    /**
     * Used only by deleteFile; its DELETE is keyed on remoteId alone.
     */
    public final EntityDeletionOrUpdateAdapter<OCFile> deleteAdapter;

    /**
     * Used by saveFile and saveFiles: an UPDATE OR IGNORE of every column, locating the row by the
     * entity's own remoteId.
     */
    public final EntityDeletionOrUpdateAdapter<OCFile> updateAdapter;

    /**
     * Used by deleteFilesByPathPrefix; its DELETE matches the parent column with LIKE rather than
     * equality.
     */
    public final SharedSQLiteStatement deleteByParentStatement;

    /**
     * Used by updateFileRow; its UPDATE touches eight columns and leaves account, lastSyncDate,
     * mimeType, localPath, both share flags, publicLink and isOffline as they are.
     */
    public final SharedSQLiteStatement updateMetadataStatement;

    /**
     * Used by updateFileFull; it writes the same eight columns as updateMetadataStatement plus
     * shareByLink and shareByUser.
     */
    public final SharedSQLiteStatement updateShareStatement;

    /**
     * Used by deleteFileById; a DELETE keyed on remoteId.
     */
    public final SharedSQLiteStatement deleteByRemoteIdStatement;

    /**
     * Used by markFileSynced; an UPDATE that resets isOffline and localPath for one remoteId.
     */
    public final SharedSQLiteStatement clearLocalPathStatement;

    /**
     * Builds every SQL object eagerly against __db and keeps the handle; no SQL runs here. Each
     * object only supplies its SQL text through createQuery() and, for the full-row objects, fills
     * placeholders from an entity through bind().
     */
    public FileDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.insertIgnoreAdapter = new EntityInsertionAdapter<OCFile>(__db) {
            @Override
            public String createQuery() {
                // Placeholder positions follow this column list exactly: position 1 is remoteId
                // and position 18 is isFolder. Reordering the list without reordering the binds in
                // bind() below would write values into the wrong columns, and the same order is
                // repeated in insertReplaceAdapter and updateAdapter.
                return "INSERT OR IGNORE INTO `Files` (`remoteId`,`account`,`name`,`parent`,`createdDate`,`modifiedDate`,`lastSyncDate`,`mimeType`,`size`,`localPath`,`etag`,`favorite`,`shareByLink`,`publicLink`,`permissions`,`isOffline`,`shareByUser`,`isFolder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds one entity into positions 1 to 18 in the column order of createQuery(). The same code is
            // repeated in insertReplaceAdapter and in the first eighteen positions of
            // updateAdapter, so a new column has to be added to all three and to every row mapper
            // below.
            @Override
            public void bind(final SupportSQLiteStatement statement,
                          final OCFile entity) {
                // remoteId comes from getFileId() and is bound through bindLong() with no null branch, unlike the
                // text columns that follow.
                statement.bindLong(1, entity.getFileId());
                // Text columns take the bindNull() branch when the getter returns null and the bindString() branch
                // otherwise; this one fills account, and the next two fill name and parent at
                // positions 3 and 4.
                if (entity.getEtag() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getEtag());
                }
                if (entity.getFileName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getFileName());
                }
                if (entity.getParentPath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getParentPath());
                }
                // createdDate, modifiedDate and lastSyncDate at positions 5 to 7, like size at 9,
                // are bound through bindLong() with no null branch.
                statement.bindLong(5, entity.getFileLength());
                statement.bindLong(6, entity.getModificationTimestamp());
                statement.bindLong(7, entity.getLastSyncTimestamp());
                if (entity.getMimeType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getMimeType());
                }
                statement.bindLong(9, entity.getUpdateTimestamp());
                if (entity.getStoragePath() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getStoragePath());
                }
                if (entity.getPermissions() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getPermissions());
                }
                // Booleans are written as integers, true as 1 and false as 0; a favorite entity
                // puts 1 at position 12, and the readers below turn any non-zero value back into
                // true.
                final int _tmp;
                _tmp = entity.isKeptOffline() ? 1 : 0;
                statement.bindLong(12, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.isUpdatePending() ? 1 : 0;
                statement.bindLong(13, _tmp_1);
                // publicLink at 14 and permissions at 15 follow the same null rule as the other
                // text columns.
                if (entity.getOwnerId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getOwnerId());
                }
                if (entity.getOwnerName() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getOwnerName());
                }
                // The last three flags fill isOffline (16), shareByUser (17) and isFolder (18),
                // matching the tail of the column list.
                final int _tmp_2;
                _tmp_2 = entity.isFavorite() ? 1 : 0;
                statement.bindLong(16, _tmp_2);
                final int _tmp_3;
                _tmp_3 = entity.needsSync() ? 1 : 0;
                statement.bindLong(17, _tmp_3);
                final int _tmp_4;
                _tmp_4 = entity.isFolder() ? 1 : 0;
                statement.bindLong(18, _tmp_4);
            }
        };
        this.insertReplaceAdapter = new EntityInsertionAdapter<OCFile>(__db) {
            @Override
            public String createQuery() {
                // Same column list and placeholder order as insertIgnoreAdapter; only the conflict
                // clause differs. With REPLACE, a row that clashes on a unique key is deleted
                // first, so columns that exist only on the device, such as localPath and
                // isOffline, end up as whatever the incoming entity carries.
                return "INSERT OR REPLACE INTO `Files` (`remoteId`,`account`,`name`,`parent`,`createdDate`,`modifiedDate`,`lastSyncDate`,`mimeType`,`size`,`localPath`,`etag`,`favorite`,`shareByLink`,`publicLink`,`permissions`,`isOffline`,`shareByUser`,`isFolder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binding matches insertIgnoreAdapter.g position for position; the two must stay in
            // step with each other and with the column list.
            @Override
            public void bind(final SupportSQLiteStatement statement,
                          final OCFile entity) {
                statement.bindLong(1, entity.getFileId());
                if (entity.getEtag() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getEtag());
                }
                if (entity.getFileName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getFileName());
                }
                if (entity.getParentPath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getParentPath());
                }
                statement.bindLong(5, entity.getFileLength());
                statement.bindLong(6, entity.getModificationTimestamp());
                statement.bindLong(7, entity.getLastSyncTimestamp());
                if (entity.getMimeType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getMimeType());
                }
                statement.bindLong(9, entity.getUpdateTimestamp());
                if (entity.getStoragePath() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getStoragePath());
                }
                if (entity.getPermissions() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getPermissions());
                }
                final int _tmp;
                _tmp = entity.isKeptOffline() ? 1 : 0;
                statement.bindLong(12, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.isUpdatePending() ? 1 : 0;
                statement.bindLong(13, _tmp_1);
                if (entity.getOwnerId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getOwnerId());
                }
                if (entity.getOwnerName() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getOwnerName());
                }
                final int _tmp_2;
                _tmp_2 = entity.isFavorite() ? 1 : 0;
                statement.bindLong(16, _tmp_2);
                final int _tmp_3;
                _tmp_3 = entity.needsSync() ? 1 : 0;
                statement.bindLong(17, _tmp_3);
                final int _tmp_4;
                _tmp_4 = entity.isFolder() ? 1 : 0;
                statement.bindLong(18, _tmp_4);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<OCFile>(__db) {
            @Override
            public String createQuery() {
                // Only remoteId identifies the row; every other field of the passed entity is
                // ignored, so an entity carrying just the right remoteId deletes the same row as a
                // fully loaded one.
                return "DELETE FROM `Files` WHERE `remoteId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                          final OCFile entity) {
                // Position 1 takes getFileId(), the same value the insert objects write into the remoteId
                // column.
                statement.bindLong(1, entity.getFileId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<OCFile>(__db) {
            @Override
            public String createQuery() {
                // Nineteen placeholders: the first eighteen rewrite every column in the insert
                // order and the nineteenth feeds the WHERE clause. OR IGNORE skips the change for
                // a row where it would break a constraint instead of failing the call.
                return "UPDATE OR IGNORE `Files` SET `remoteId` = ?,`account` = ?,`name` = ?,`parent` = ?,`createdDate` = ?,`modifiedDate` = ?,`lastSyncDate` = ?,`mimeType` = ?,`size` = ?,`localPath` = ?,`etag` = ?,`favorite` = ?,`shareByLink` = ?,`publicLink` = ?,`permissions` = ?,`isOffline` = ?,`shareByUser` = ?,`isFolder` = ? WHERE `remoteId` = ?";
            }

            // Fills positions 1 to 18 exactly as the insert objects do, then position 19 for the
            // WHERE clause.
            @Override
            public void bind(final SupportSQLiteStatement statement,
                          final OCFile entity) {
                statement.bindLong(1, entity.getFileId());
                if (entity.getEtag() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getEtag());
                }
                if (entity.getFileName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getFileName());
                }
                if (entity.getParentPath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getParentPath());
                }
                statement.bindLong(5, entity.getFileLength());
                statement.bindLong(6, entity.getModificationTimestamp());
                statement.bindLong(7, entity.getLastSyncTimestamp());
                if (entity.getMimeType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getMimeType());
                }
                statement.bindLong(9, entity.getUpdateTimestamp());
                if (entity.getStoragePath() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getStoragePath());
                }
                if (entity.getPermissions() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getPermissions());
                }
                final int _tmp;
                _tmp = entity.isKeptOffline() ? 1 : 0;
                statement.bindLong(12, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.isUpdatePending() ? 1 : 0;
                statement.bindLong(13, _tmp_1);
                if (entity.getOwnerId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getOwnerId());
                }
                if (entity.getOwnerName() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getOwnerName());
                }
                final int _tmp_2;
                _tmp_2 = entity.isFavorite() ? 1 : 0;
                statement.bindLong(16, _tmp_2);
                final int _tmp_3;
                _tmp_3 = entity.needsSync() ? 1 : 0;
                statement.bindLong(17, _tmp_3);
                final int _tmp_4;
                _tmp_4 = entity.isFolder() ? 1 : 0;
                statement.bindLong(18, _tmp_4);
                // Position 19 gets getFileId() again, so the row is found by the entity's own remoteId and
                // the SET writes that remoteId back unchanged; an entity whose remoteId has no row
                // updates nothing. Example: an entity with remoteId 12 binds 12 at both position 1
                // and position 19.
                statement.bindLong(19, entity.getFileId());
            }
        };
        this.deleteByParentStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The argument is a LIKE pattern, not a plain path: % and _ in it act as
                // wildcards, ASCII letters match without regard to case under SQLite's default
                // LIKE, and with no wildcard only parents equal to the pattern match. A path
                // ending in % removes everything whose parent starts with it.
                final String _query = "DELETE FROM files WHERE parent like ?";
                return _query;
            }
        };
        // Created but never kept in a field
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM files";
                return _query;
            }
        };
        this.updateMetadataStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Nine placeholders: name, parent, favorite, permissions, createdDate,
                // modifiedDate, etag and size at 1 to 8, then remoteId at 9 for the WHERE clause;
                // updateFileRow binds them in exactly this order.
                final String _query = "UPDATE files SET name=?, parent=?, favorite=? , permissions=?, createdDate=?, modifiedDate=?, etag=?,size=? WHERE remoteId=?";
                return _query;
            }
        };
        this.updateShareStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Eleven placeholders: the eight columns of updateMetadataStatement, then
                // shareByLink at 9 and sharebyUser at 10, with remoteId moved to 11. SQLite
                // matches column names without regard to case, so sharebyUser reaches the
                // shareByUser column.
                final String _query = "UPDATE files SET name=?, parent=?, favorite=? , permissions=?, createdDate=?, modifiedDate=?, etag=?,size=?,shareByLink=?,sharebyUser=?  WHERE remoteId=?";
                return _query;
            }
        };
        this.deleteByRemoteIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes by remoteId only; nothing else about the row is consulted.
                final String _query = "DELETE FROM files WHERE remoteId=?";
                return _query;
            }
        };
        this.clearLocalPathStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets isOffline to 0 and localPath to the empty string, one of the two values the
                // localPath filters in getFavoriteFiles and getLatestRelease exclude, so the row
                // drops out of both while the row itself stays.
                final String _query = "UPDATE files SET isOffline=0, localPath='' WHERE remoteId=?";
                return _query;
            }
        };
    }

    /**
     * Returns the remoteId of every image or video row whose permissions contain no S, in whatever
     * order SQLite yields them; an empty table gives an empty list.
     */
    @Override
    public List<Long> getAllIds() {
        // LIKE ignores ASCII case here, so a mimeType of 'Image/PNG' still matches and permissions
        // 'RDNVW' passes while 'SRDNVW' or 'rs' is left out. A row with NULL mimeType or NULL
        // permissions also fails, because LIKE on NULL gives NULL and WHERE treats that as false.
        final String _sql = "SELECT remoteId FROM files WHERE (mimeType like '%image%' OR mimeType like '%video%') AND permissions NOT LIKE '%S%'";
        // The second argument matches the number of ? placeholders in the SQL, 0 for this fixed
        // query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // assertNotSuspendingTransaction() is called on the handle before the query, as in every one-shot read and most
        // single-statement writes of this class.
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // The list starts sized to the cursor's row count, so an empty result gives an empty
            // list, never null.
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Long _item;
                // remoteId is the only selected column, read at position 0; a NULL there becomes a
                // null element rather than 0.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getLong(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement sit in finally, so both happen even
            // when reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Pairs each image or video row's remoteId with its modifiedDate, using the same mimeType and
     * permissions filter as getAllIds. LongRange serves only as a holder for the two longs: start
     * is the remoteId and end the modifiedDate.
     */
    @Override
    public List<LongRange> getOfflineOperations() {
        final String _sql = "SELECT remoteId,modifiedDate FROM files WHERE (mimeType like '%image%' OR mimeType like '%video%')  AND permissions NOT LIKE '%S%'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, and reused for every
            // row.
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final List<LongRange> _result = new ArrayList<LongRange>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LongRange _item;
                _item = new LongRange();
                final long _tmpRangeStart;
                // Example: a row with remoteId 42 and modifiedDate 5000 becomes a LongRange with
                // start 42 and end 5000. Unlike getAllIds there is no null check; both columns go
                // straight through getLong.
                _tmpRangeStart = _cursor.getLong(_cursorIndexOfRemoteId);
                _item.setRangeStart(_tmpRangeStart);
                final long _tmpRangeEnd;
                _tmpRangeEnd = _cursor.getLong(_cursorIndexOfModifiedDate);
                _item.setRangeEnd(_tmpRangeEnd);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row with a non-empty localPath, whatever its favorite flag, each mapped into a
     * full OCFile.
     */
    @Override
    public List<OCFile> getFavoriteFiles() {
        // Both tests are needed: NOT NULL alone would keep rows whose localPath is the empty
        // string, which is what markFileSynced writes.
        final String _sql = "SELECT * FROM files WHERE localPath NOT NULL AND localPath != '' ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // All eighteen column positions are looked up by name once per query, so the column
            // order of SELECT * does not matter as long as every name exists in the result.
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfLastSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncDate");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfShareByLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareByLink");
            final int _cursorIndexOfPublicLink = CursorUtil.getColumnIndexOrThrow(_cursor, "publicLink");
            final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
            final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOffline");
            final int _cursorIndexOfShareByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "shareByUser");
            final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
            // Presized to the row count; no matching rows yields an empty list.
            final List<OCFile> _result = new ArrayList<OCFile>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final OCFile _item;
                // Each row gets a fresh OCFile, filled through its setters in the same order as
                // the table's columns.
                _item = new OCFile();
                final long _tmpRemoteId;
                _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                _item.setFileId(_tmpRemoteId);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.setEtag(_tmpAccount);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setFileName(_tmpName);
                final String _tmpParent;
                _tmpParent = _cursor.getString(_cursorIndexOfParent);
                _item.setParentPath(_tmpParent);
                final long _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                _item.setFileLength(_tmpCreatedDate);
                final long _tmpModifiedDate;
                _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
                _item.setModificationTimestamp(_tmpModifiedDate);
                final long _tmpLastSyncDate;
                _tmpLastSyncDate = _cursor.getLong(_cursorIndexOfLastSyncDate);
                _item.setLastSyncTimestamp(_tmpLastSyncDate);
                final String _tmpMimeType;
                _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                _item.setMimeType(_tmpMimeType);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setUpdateTimestamp(_tmpSize);
                final String _tmpLocalPath;
                _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                _item.setStoragePath(_tmpLocalPath);
                final String _tmpEtag;
                _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
                _item.setPermissions(_tmpEtag);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                // Integer flags are read back as "not zero", so a stored 2 reads as true just like
                // 1.
                _tmpFavorite = _tmp != 0;
                _item.setKeptOffline(_tmpFavorite);
                final boolean _tmpShare_by_link;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfShareByLink);
                _tmpShare_by_link = _tmp_1 != 0;
                _item.setUpdatePending(_tmpShare_by_link);
                final String _tmpPublic_link;
                _tmpPublic_link = _cursor.getString(_cursorIndexOfPublicLink);
                _item.setOwnerId(_tmpPublic_link);
                final String _tmpPermissions;
                _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                _item.setOwnerName(_tmpPermissions);
                final boolean _tmpIs_offline;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
                _tmpIs_offline = _tmp_2 != 0;
                _item.setFavorite(_tmpIs_offline);
                final boolean _tmpShare_by_user;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShareByUser);
                _tmpShare_by_user = _tmp_3 != 0;
                _item.setNeedsSync(_tmpShare_by_user);
                final boolean _tmpIs_folder;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIs_folder = _tmp_4 != 0;
                _item.setFolder(_tmpIs_folder);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and statement are both closed in finally, whether mapping finishes or throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns at most five rows: the most recently modified non-folder files whose name does not
     * start with a dot and whose parent contains no '/.' sequence. The shareByLink column plays no
     * part in the filter.
     */
    @Override
    public List<OCFile> getSharedByLinkFiles() {
        // Example: a file named '.notes' fails the first LIKE, and a file under parent
        // '/photos/.thumbs/' fails the second because its parent contains '/.'. Rows with the same
        // modifiedDate come back in no fixed order, and LIMIT 5 is applied after sorting.
        final String _sql = "SELECT * FROM files WHERE isFolder =0 AND (name NOT LIKE '.%' AND parent NOT LIKE '%/.%')  ORDER BY modifiedDate DESC LIMIT 5";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfLastSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncDate");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfShareByLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareByLink");
            final int _cursorIndexOfPublicLink = CursorUtil.getColumnIndexOrThrow(_cursor, "publicLink");
            final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
            final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOffline");
            final int _cursorIndexOfShareByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "shareByUser");
            final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
            // The list holds at most five items because of the LIMIT in the SQL.
            final List<OCFile> _result = new ArrayList<OCFile>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final OCFile _item;
                _item = new OCFile();
                final long _tmpRemoteId;
                _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                _item.setFileId(_tmpRemoteId);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.setEtag(_tmpAccount);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setFileName(_tmpName);
                final String _tmpParent;
                _tmpParent = _cursor.getString(_cursorIndexOfParent);
                _item.setParentPath(_tmpParent);
                final long _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                _item.setFileLength(_tmpCreatedDate);
                final long _tmpModifiedDate;
                _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
                _item.setModificationTimestamp(_tmpModifiedDate);
                final long _tmpLastSyncDate;
                _tmpLastSyncDate = _cursor.getLong(_cursorIndexOfLastSyncDate);
                _item.setLastSyncTimestamp(_tmpLastSyncDate);
                final String _tmpMimeType;
                _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                _item.setMimeType(_tmpMimeType);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setUpdateTimestamp(_tmpSize);
                final String _tmpLocalPath;
                _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                _item.setStoragePath(_tmpLocalPath);
                final String _tmpEtag;
                _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
                _item.setPermissions(_tmpEtag);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _item.setKeptOffline(_tmpFavorite);
                final boolean _tmpShare_by_link;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfShareByLink);
                _tmpShare_by_link = _tmp_1 != 0;
                _item.setUpdatePending(_tmpShare_by_link);
                final String _tmpPublic_link;
                _tmpPublic_link = _cursor.getString(_cursorIndexOfPublicLink);
                _item.setOwnerId(_tmpPublic_link);
                final String _tmpPermissions;
                _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                _item.setOwnerName(_tmpPermissions);
                final boolean _tmpIs_offline;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
                _tmpIs_offline = _tmp_2 != 0;
                _item.setFavorite(_tmpIs_offline);
                final boolean _tmpShare_by_user;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShareByUser);
                _tmpShare_by_user = _tmp_3 != 0;
                _item.setNeedsSync(_tmpShare_by_user);
                final boolean _tmpIs_folder;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIs_folder = _tmp_4 != 0;
                _item.setFolder(_tmpIs_folder);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts the rows that have a non-empty localPath and sums their size, returning both in one
     * ReleaseInfo.
     */
    @Override
    public ReleaseInfo getLatestRelease() {
        // The aliases items and size are the names the cursor lookups below ask for; renaming them
        // in the SQL requires renaming the lookups.
        final String _sql = "SELECT count(*) as items, sum(size) as size FROM files WHERE localPath NOT NULL AND localPath != ''";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final ReleaseInfo _result;
            // An aggregate without GROUP BY yields exactly one row even when nothing matches, in
            // which case items is 0 and sum(size) is SQL NULL; the null branch runs only if the
            // cursor has no row at all.
            if(_cursor.moveToFirst()) {
                final long _tmpItems;
                _tmpItems = _cursor.getLong(_cursorIndexOfItems);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                // ReleaseInfo takes the count first and the summed size second.
                _result = new ReleaseInfo(_tmpItems,_tmpSize);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Compares the single argument with the account column and requires name to be exactly '/',
     * returning the first such row as an OCFile, or null when there is none.
     */
    @Override
    public OCFile getFileByRemoteId(final String owner) {
        final String _sql = "SELECT * FROM files WHERE name='/' AND account=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null owner takes the bindNull() branch instead of bindString(), the same null rule used for every text
        // argument in this class.
        if (owner == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, owner);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfLastSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncDate");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfShareByLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareByLink");
            final int _cursorIndexOfPublicLink = CursorUtil.getColumnIndexOrThrow(_cursor, "publicLink");
            final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
            final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOffline");
            final int _cursorIndexOfShareByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "shareByUser");
            final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
            final OCFile _result;
            // Only the first row is read: further rows named '/' for the same account are ignored,
            // and no match leaves the result null.
            if (_cursor.moveToFirst()) {
                _result = new OCFile();
                final long _tmpRemoteId;
                _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                _result.setFileId(_tmpRemoteId);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _result.setEtag(_tmpAccount);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setFileName(_tmpName);
                final String _tmpParent;
                _tmpParent = _cursor.getString(_cursorIndexOfParent);
                _result.setParentPath(_tmpParent);
                final long _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                _result.setFileLength(_tmpCreatedDate);
                final long _tmpModifiedDate;
                _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
                _result.setModificationTimestamp(_tmpModifiedDate);
                final long _tmpLastSyncDate;
                _tmpLastSyncDate = _cursor.getLong(_cursorIndexOfLastSyncDate);
                _result.setLastSyncTimestamp(_tmpLastSyncDate);
                final String _tmpMimeType;
                _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                _result.setMimeType(_tmpMimeType);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _result.setUpdateTimestamp(_tmpSize);
                final String _tmpLocalPath;
                _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                _result.setStoragePath(_tmpLocalPath);
                final String _tmpEtag;
                _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
                _result.setPermissions(_tmpEtag);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _result.setKeptOffline(_tmpFavorite);
                final boolean _tmpShare_by_link;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfShareByLink);
                _tmpShare_by_link = _tmp_1 != 0;
                _result.setUpdatePending(_tmpShare_by_link);
                final String _tmpPublic_link;
                _tmpPublic_link = _cursor.getString(_cursorIndexOfPublicLink);
                _result.setOwnerId(_tmpPublic_link);
                final String _tmpPermissions;
                _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                _result.setOwnerName(_tmpPermissions);
                final boolean _tmpIs_offline;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
                _tmpIs_offline = _tmp_2 != 0;
                _result.setFavorite(_tmpIs_offline);
                final boolean _tmpShare_by_user;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShareByUser);
                _tmpShare_by_user = _tmp_3 != 0;
                _result.setNeedsSync(_tmpShare_by_user);
                final boolean _tmpIs_folder;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIs_folder = _tmp_4 != 0;
                _result.setFolder(_tmpIs_folder);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs a query built by the caller and collects column 0 of each row as a Long, null where the
     * value is NULL. The query object belongs to the caller and is not released here; only the
     * cursor is closed.
     */
    @Override
    public List<Long> getIdsByQuery(final SupportSQLiteQuery query) {
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, query, false, null);
        try {
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Long _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getLong(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // Only the cursor is closed; the query came in from the caller and stays the caller's
            // to manage.
            _cursor.close();
        }
    }

    /**
     * Inserts one file through insertIgnoreAdapter and returns the long that its insertAndReturnId() produces.
     */
    @Override
    public long insertFile(final OCFile file) {
        // assertNotSuspendingTransaction() runs before beginTransaction() here and in the other single-statement writes; the wrappers around
        // inherited operations further down call beginTransaction() without it.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The result is captured before setTransactionSuccessful(), so a value is returned only after setTransactionSuccessful() has been
            // reached; if insertAndReturnId() throws, setTransactionSuccessful() is skipped and endTransaction() still runs in finally.
            long _result = this.insertIgnoreAdapter.insertAndReturnId(file);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Writes the whole list through INSERT OR REPLACE inside one beginTransaction()/endTransaction() bracket, so setTransactionSuccessful() is
     * reached only after every entity in the list has been handed to insert().
     */
    @Override
    public void insertFiles(final List<OCFile> files) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertReplaceAdapter.insert(files);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs the inherited FileDao.moveFile between beginTransaction() and endTransaction(); setTransactionSuccessful() is reached only if it returns
     * normally, and any exception propagates after endTransaction() has run.
     */
    @Override
    public void moveFile(final OCFile file, final OCFile destFile) {
        this.database.beginTransaction();
        try {
            super.moveFile(file, destFile);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Wraps the inherited insertOrUpdateFiles in the same bracket as moveFile, so whatever reads
     * and writes it makes all fall after beginTransaction() and before endTransaction().
     */
    @Override
    public void insertOrUpdateFiles(final List<OCFile> files) {
        this.database.beginTransaction();
        try {
            super.insertOrUpdateFiles(files);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Wraps the inherited refreshFolder, which receives the folder and its new file list, in a
     * single beginTransaction()/endTransaction() bracket.
     */
    @Override
    public void refreshFolder(final OCFile folder, final List<OCFile> fileList) {
        this.database.beginTransaction();
        try {
            super.refreshFolder(folder, fileList);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Rewrites eight columns of the row with the given remoteId and leaves the rest untouched; a
     * remoteId with no row changes nothing. Arguments are bound at positions 1 to 9 in the order
     * of updateMetadataStatement's SQL.
     */
    @Override
    public void updateFileRow(final long remoteId, final String name, final String parent,
                              final boolean favorite, final String permissions,
                              final long createdDate, final long modifiedDate, final String eTag,
                              final long size) {
        this.database.assertNotSuspendingTransaction();
        // acquire() hands out the prepared statement and release() in the finally block gives it back; every
        // use in this class pairs the two, so the statement is returned even when executeUpdateDelete() throws.
        final SupportSQLiteStatement _stmt = this.updateMetadataStatement.acquire();
        int _argIndex = 1;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        _argIndex = 2;
        if (parent == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, parent);
        }
        // Example: favorite true binds 1 at position 3, false binds 0.
        _argIndex = 3;
        final int _tmp;
        _tmp = favorite ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        if (permissions == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, permissions);
        }
        _argIndex = 5;
        _stmt.bindLong(_argIndex, createdDate);
        _argIndex = 6;
        _stmt.bindLong(_argIndex, modifiedDate);
        _argIndex = 7;
        if (eTag == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, eTag);
        }
        _argIndex = 8;
        _stmt.bindLong(_argIndex, size);
        // remoteId goes last, at position 9, because it feeds the WHERE clause rather than the SET
        // list.
        _argIndex = 9;
        _stmt.bindLong(_argIndex, remoteId);
        // All binding happens before beginTransaction(), so only executeUpdateDelete() itself runs inside the bracket.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction() runs before release(), so the statement is handed back only after the bracket is
            // closed.
            this.database.endTransaction();
            this.updateMetadataStatement.release(_stmt);
        }
    }

    /**
     * Updates the row matching file's remoteId with every column of file through UPDATE OR IGNORE;
     * a remoteId with no row changes nothing, and a constraint clash skips the row.
     */
    @Override
    public void saveFile(final OCFile file) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(file);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The list form of saveFile, going through the object's handleMultiple() rather than handle(), all inside one
     * bracket so setTransactionSuccessful() follows only after the whole list has been processed.
     */
    @Override
    public void saveFiles(final List<OCFile> files) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(files);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Wraps the inherited updateFiles in one beginTransaction()/endTransaction() bracket; setTransactionSuccessful() is skipped if it throws.
     */
    @Override
    public void updateFiles(final List<OCFile> files) {
        this.database.beginTransaction();
        try {
            super.updateFiles(files);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes the row whose remoteId matches oCFile; its other fields are not consulted.
     */
    @Override
    public void deleteFile(final OCFile oCFile) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(oCFile);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Wraps the inherited updateFilesFull the same way as updateFiles.
     */
    @Override
    public void updateFilesFull(final List<OCFile> files) {
        this.database.beginTransaction();
        try {
            super.updateFilesFull(files);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Wraps the inherited deleteFiles so every deletion it makes falls between beginTransaction() and endTransaction().
     */
    @Override
    public void deleteFiles(final List<OCFile> files) {
        this.database.beginTransaction();
        try {
            super.deleteFiles(files);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Resets isOffline and localPath for one remoteId, which takes the row out of getFavoriteFiles
     * and out of the totals of getLatestRelease while keeping the row itself.
     */
    @Override
    public void markFileSynced(final long remoteId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.clearLocalPathStatement.acquire();
        int _argIndex = 1;
        // remoteId is the only placeholder, at position 1.
        _stmt.bindLong(_argIndex, remoteId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearLocalPathStatement.release(_stmt);
        }
    }

    /**
     * Deletes the row with the given remoteId; an id with no row leaves the table unchanged.
     */
    @Override
    public void deleteFileById(final long remoteId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteByRemoteIdStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, remoteId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByRemoteIdStatement.release(_stmt);
        }
    }

    /**
     * Works like updateFileRow but also writes shareByLink and shareByUser; both are bound as 1 or
     * 0 and remoteId moves to position 11 for the WHERE clause.
     */
    @Override
    public void updateFileFull(final long remoteId, final String name, final String parent,
                               final boolean favorite, final String permissions,
                               final long createdDate, final long modifiedDate, final String eTag,
                               final long size, final boolean shareByLink,
                               final boolean shareByUser) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateShareStatement.acquire();
        int _argIndex = 1;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        _argIndex = 2;
        if (parent == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, parent);
        }
        _argIndex = 3;
        final int _tmp;
        _tmp = favorite ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        if (permissions == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, permissions);
        }
        _argIndex = 5;
        _stmt.bindLong(_argIndex, createdDate);
        _argIndex = 6;
        _stmt.bindLong(_argIndex, modifiedDate);
        _argIndex = 7;
        if (eTag == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, eTag);
        }
        _argIndex = 8;
        _stmt.bindLong(_argIndex, size);
        _argIndex = 9;
        // Example: shareByLink true and shareByUser false bind 1 at position 9 and 0 at position
        // 10.
        final int _tmp_1;
        _tmp_1 = shareByLink ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex = 10;
        final int _tmp_2;
        _tmp_2 = shareByUser ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_2);
        _argIndex = 11;
        // remoteId is bound last because the SQL's only WHERE placeholder is the eleventh.
        _stmt.bindLong(_argIndex, remoteId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateShareStatement.release(_stmt);
        }
    }

    /**
     * Wraps the inherited deleteFilesByIds in one beginTransaction()/endTransaction() bracket.
     */
    @Override
    public void deleteFilesByIds(final List<Long> files) {
        this.database.beginTransaction();
        try {
            super.deleteFilesByIds(files);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes every row whose parent matches the given LIKE pattern; deleteByParentStatement
     * explains how wildcards and case apply. Example: '/docs/%' removes rows with parent '/docs/'
     * and '/docs/a/', while '/docs/' alone removes only rows whose parent equals that string.
     */
    @Override
    public void deleteFilesByPathPrefix(final String parent) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteByParentStatement.acquire();
        int _argIndex = 1;
        // A null argument takes the bindNull() branch like every other text value in this class.
        if (parent == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, parent);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByParentStatement.release(_stmt);
        }
    }

    /**
     * Returns a DataSource.Factory whose create() builds a new LimitOffsetDataSource over the caller's query each time it is
     * called, passing the table name Files. Rows are mapped through mapCursorToFile, so a query
     * that selects only some columns still yields OCFile objects, with the other fields left as a
     * new OCFile holds them.
     */
    @Override
    public DataSource.Factory<Integer, OCFile> getFilesFactory(final SupportSQLiteQuery query) {
        return new DataSource.Factory<Integer, OCFile>() {
            @Override
            public LimitOffsetDataSource<OCFile> create() {
                return new LimitOffsetDataSource<OCFile>(database, query, false, new String[]{"Files"}) {
                    @Override
                    public List<OCFile> convertRows(final Cursor cursor) {
                        // convertRows() turns whatever rows the cursor holds into a list presized to that
                        // count.
                        List<OCFile> localDataModels = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            localDataModels.add(mapCursorToFile(cursor));
                        }
                        return localDataModels;
                    }
                };
            }
        };
    }

    /**
     * Returns the row with the given remoteId, or null when there is none.
     */
    @Override
    public OCFile getFileById(final long remoteId) {
        final String _sql = "SELECT * FROM files WHERE remoteId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound as a number at position 1; a long argument leaves no null case.
        _statement.bindLong(_argIndex, remoteId);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfLastSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncDate");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfShareByLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareByLink");
            final int _cursorIndexOfPublicLink = CursorUtil.getColumnIndexOrThrow(_cursor, "publicLink");
            final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
            final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOffline");
            final int _cursorIndexOfShareByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "shareByUser");
            final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
            final OCFile _result;
            // An unknown id makes moveToFirst false and the result null; otherwise only the first
            // row is mapped.
            if (_cursor.moveToFirst()) {
                _result = new OCFile();
                final long _tmpRemoteId;
                _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                _result.setFileId(_tmpRemoteId);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _result.setEtag(_tmpAccount);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setFileName(_tmpName);
                final String _tmpParent;
                _tmpParent = _cursor.getString(_cursorIndexOfParent);
                _result.setParentPath(_tmpParent);
                final long _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                _result.setFileLength(_tmpCreatedDate);
                final long _tmpModifiedDate;
                _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
                _result.setModificationTimestamp(_tmpModifiedDate);
                final long _tmpLastSyncDate;
                _tmpLastSyncDate = _cursor.getLong(_cursorIndexOfLastSyncDate);
                _result.setLastSyncTimestamp(_tmpLastSyncDate);
                final String _tmpMimeType;
                _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                _result.setMimeType(_tmpMimeType);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _result.setUpdateTimestamp(_tmpSize);
                final String _tmpLocalPath;
                _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                _result.setStoragePath(_tmpLocalPath);
                final String _tmpEtag;
                _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
                _result.setPermissions(_tmpEtag);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _result.setKeptOffline(_tmpFavorite);
                final boolean _tmpShare_by_link;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfShareByLink);
                _tmpShare_by_link = _tmp_1 != 0;
                _result.setUpdatePending(_tmpShare_by_link);
                final String _tmpPublic_link;
                _tmpPublic_link = _cursor.getString(_cursorIndexOfPublicLink);
                _result.setOwnerId(_tmpPublic_link);
                final String _tmpPermissions;
                _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                _result.setOwnerName(_tmpPermissions);
                final boolean _tmpIs_offline;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
                _tmpIs_offline = _tmp_2 != 0;
                _result.setFavorite(_tmpIs_offline);
                final boolean _tmpShare_by_user;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShareByUser);
                _tmpShare_by_user = _tmp_3 != 0;
                _result.setNeedsSync(_tmpShare_by_user);
                final boolean _tmpIs_folder;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIs_folder = _tmp_4 != 0;
                _result.setFolder(_tmpIs_folder);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one row whose parent and name equal the two arguments, compared with = rather than
     * LIKE, or null when none matches; the account column is not part of the match.
     */
    @Override
    public OCFile getFileByPathAndAccount(String parent, String name) {
        // With limit 1 only one row is read even if several share the same parent and name, and
        // the query does not fix which one SQLite returns.
        final String _sql = "SELECT * FROM files WHERE parent=? AND name=? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (parent == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parent);
        }
        _argIndex = 2;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfLastSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncDate");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfShareByLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareByLink");
            final int _cursorIndexOfPublicLink = CursorUtil.getColumnIndexOrThrow(_cursor, "publicLink");
            final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
            final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOffline");
            final int _cursorIndexOfShareByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "shareByUser");
            final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
            final OCFile _result;
            if (_cursor.moveToFirst()) {
                _result = new OCFile();
                final long _tmpRemoteId;
                _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                _result.setFileId(_tmpRemoteId);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _result.setEtag(_tmpAccount);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setFileName(_tmpName);
                final String _tmpParent;
                _tmpParent = _cursor.getString(_cursorIndexOfParent);
                _result.setParentPath(_tmpParent);
                final long _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                _result.setFileLength(_tmpCreatedDate);
                final long _tmpModifiedDate;
                _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
                _result.setModificationTimestamp(_tmpModifiedDate);
                final long _tmpLastSyncDate;
                _tmpLastSyncDate = _cursor.getLong(_cursorIndexOfLastSyncDate);
                _result.setLastSyncTimestamp(_tmpLastSyncDate);
                final String _tmpMimeType;
                _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                _result.setMimeType(_tmpMimeType);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _result.setUpdateTimestamp(_tmpSize);
                final String _tmpLocalPath;
                _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                _result.setStoragePath(_tmpLocalPath);
                final String _tmpEtag;
                _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
                _result.setPermissions(_tmpEtag);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _result.setKeptOffline(_tmpFavorite);
                final boolean _tmpShare_by_link;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfShareByLink);
                _tmpShare_by_link = _tmp_1 != 0;
                _result.setUpdatePending(_tmpShare_by_link);
                final String _tmpPublic_link;
                _tmpPublic_link = _cursor.getString(_cursorIndexOfPublicLink);
                _result.setOwnerId(_tmpPublic_link);
                final String _tmpPermissions;
                _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                _result.setOwnerName(_tmpPermissions);
                final boolean _tmpIs_offline;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
                _tmpIs_offline = _tmp_2 != 0;
                _result.setFavorite(_tmpIs_offline);
                final boolean _tmpShare_by_user;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShareByUser);
                _tmpShare_by_user = _tmp_3 != 0;
                _result.setNeedsSync(_tmpShare_by_user);
                final boolean _tmpIs_folder;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIs_folder = _tmp_4 != 0;
                _result.setFolder(_tmpIs_folder);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Fetches the rows whose remoteId appears in ids. The IN list gets one placeholder per id, so
     * the SQL text changes with the array length, and rows come back in SQLite's order, not the
     * array's.
     */
    @Override
    public List<OCFile> getFilesByIdArray(final long[] ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" from files WHERE remoteId IN (");
        // A null array throws NullPointerException here, before any SQL is built.
        final int _inputSize = ids.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Example: ids {7, 9} gives an argument count of 2 and binds 7 at position 1 and 9 at
        // position 2; a duplicate id still matches its row only once.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Each primitive id goes through bindLong(); a long[] has no null elements to branch on.
        for (long _item : ids) {
            _statement.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfLastSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncDate");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfShareByLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareByLink");
            final int _cursorIndexOfPublicLink = CursorUtil.getColumnIndexOrThrow(_cursor, "publicLink");
            final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
            final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOffline");
            final int _cursorIndexOfShareByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "shareByUser");
            final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
            final List<OCFile> _result = new ArrayList<OCFile>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final OCFile _item_1;
                _item_1 = new OCFile();
                final long _tmpRemoteId;
                _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                _item_1.setFileId(_tmpRemoteId);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item_1.setEtag(_tmpAccount);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item_1.setFileName(_tmpName);
                final String _tmpParent;
                _tmpParent = _cursor.getString(_cursorIndexOfParent);
                _item_1.setParentPath(_tmpParent);
                final long _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                _item_1.setFileLength(_tmpCreatedDate);
                final long _tmpModifiedDate;
                _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
                _item_1.setModificationTimestamp(_tmpModifiedDate);
                final long _tmpLastSyncDate;
                _tmpLastSyncDate = _cursor.getLong(_cursorIndexOfLastSyncDate);
                _item_1.setLastSyncTimestamp(_tmpLastSyncDate);
                final String _tmpMimeType;
                _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                _item_1.setMimeType(_tmpMimeType);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item_1.setUpdateTimestamp(_tmpSize);
                final String _tmpLocalPath;
                _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                _item_1.setStoragePath(_tmpLocalPath);
                final String _tmpEtag;
                _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
                _item_1.setPermissions(_tmpEtag);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _item_1.setKeptOffline(_tmpFavorite);
                final boolean _tmpShare_by_link;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfShareByLink);
                _tmpShare_by_link = _tmp_1 != 0;
                _item_1.setUpdatePending(_tmpShare_by_link);
                final String _tmpPublic_link;
                _tmpPublic_link = _cursor.getString(_cursorIndexOfPublicLink);
                _item_1.setOwnerId(_tmpPublic_link);
                final String _tmpPermissions;
                _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                _item_1.setOwnerName(_tmpPermissions);
                final boolean _tmpIs_offline;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
                _tmpIs_offline = _tmp_2 != 0;
                _item_1.setFavorite(_tmpIs_offline);
                final boolean _tmpShare_by_user;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShareByUser);
                _tmpShare_by_user = _tmp_3 != 0;
                _item_1.setNeedsSync(_tmpShare_by_user);
                final boolean _tmpIs_folder;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIs_folder = _tmp_4 != 0;
                _item_1.setFolder(_tmpIs_folder);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row whose parent equals parentPath exactly, with no wildcard matching, unlike
     * the LIKE used by deleteFilesByPathPrefix.
     */
    @Override
    public List<OCFile> getChildFiles(final String parentPath) {
        final String _sql = "SELECT * FROM files WHERE parent=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null parentPath takes the bindNull() branch like the other text arguments.
        if (parentPath == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentPath);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfLastSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncDate");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfShareByLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareByLink");
            final int _cursorIndexOfPublicLink = CursorUtil.getColumnIndexOrThrow(_cursor, "publicLink");
            final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
            final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOffline");
            final int _cursorIndexOfShareByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "shareByUser");
            final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
            // No child rows yields an empty list rather than null.
            final List<OCFile> _result = new ArrayList<OCFile>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final OCFile _item;
                _item = new OCFile();
                final long _tmpRemoteId;
                _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                _item.setFileId(_tmpRemoteId);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.setEtag(_tmpAccount);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setFileName(_tmpName);
                final String _tmpParent;
                _tmpParent = _cursor.getString(_cursorIndexOfParent);
                _item.setParentPath(_tmpParent);
                final long _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                _item.setFileLength(_tmpCreatedDate);
                final long _tmpModifiedDate;
                _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
                _item.setModificationTimestamp(_tmpModifiedDate);
                final long _tmpLastSyncDate;
                _tmpLastSyncDate = _cursor.getLong(_cursorIndexOfLastSyncDate);
                _item.setLastSyncTimestamp(_tmpLastSyncDate);
                final String _tmpMimeType;
                _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                _item.setMimeType(_tmpMimeType);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setUpdateTimestamp(_tmpSize);
                final String _tmpLocalPath;
                _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                _item.setStoragePath(_tmpLocalPath);
                final String _tmpEtag;
                _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
                _item.setPermissions(_tmpEtag);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _item.setKeptOffline(_tmpFavorite);
                final boolean _tmpShare_by_link;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfShareByLink);
                _tmpShare_by_link = _tmp_1 != 0;
                _item.setUpdatePending(_tmpShare_by_link);
                final String _tmpPublic_link;
                _tmpPublic_link = _cursor.getString(_cursorIndexOfPublicLink);
                _item.setOwnerId(_tmpPublic_link);
                final String _tmpPermissions;
                _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                _item.setOwnerName(_tmpPermissions);
                final boolean _tmpIs_offline;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
                _tmpIs_offline = _tmp_2 != 0;
                _item.setFavorite(_tmpIs_offline);
                final boolean _tmpShare_by_user;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShareByUser);
                _tmpShare_by_user = _tmp_3 != 0;
                _item.setNeedsSync(_tmpShare_by_user);
                final boolean _tmpIs_folder;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIs_folder = _tmp_4 != 0;
                _item.setFolder(_tmpIs_folder);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs a query built by the caller and maps each row through mapCursorToFile, so columns
     * missing from the projection are tolerated; the query object is not released here.
     */
    @Override
    public List<OCFile> getFilesByQuery(final SupportSQLiteQuery query) {
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, query, false, null);
        try {
            final List<OCFile> _result = new ArrayList<OCFile>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final OCFile _item;
                _item = mapCursorToFile(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Only the cursor is closed, because the query object came from the caller.
            _cursor.close();
        }
    }

    /**
     * Works like getFilesByIdArray for a list of boxed ids; a null element takes the bindNull() branch
     * instead of bindLong() but still fills its own placeholder.
     */
    @Override
    public List<OCFile> getFilesByIdList(final List<Long> pathList) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM files WHERE remoteId IN (");
        // A null list throws NullPointerException on size(), before any SQL is built.
        final int _inputSize = pathList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Long _item : pathList) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            // The index advances for null elements too; skipping it would shift every later id
            // onto the wrong placeholder and leave the last one unbound.
            _argIndex ++;
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfLastSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncDate");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfShareByLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareByLink");
            final int _cursorIndexOfPublicLink = CursorUtil.getColumnIndexOrThrow(_cursor, "publicLink");
            final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
            final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOffline");
            final int _cursorIndexOfShareByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "shareByUser");
            final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
            final List<OCFile> _result = new ArrayList<OCFile>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final OCFile _item_1;
                _item_1 = new OCFile();
                final long _tmpRemoteId;
                _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                _item_1.setFileId(_tmpRemoteId);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item_1.setEtag(_tmpAccount);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item_1.setFileName(_tmpName);
                final String _tmpParent;
                _tmpParent = _cursor.getString(_cursorIndexOfParent);
                _item_1.setParentPath(_tmpParent);
                final long _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                _item_1.setFileLength(_tmpCreatedDate);
                final long _tmpModifiedDate;
                _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
                _item_1.setModificationTimestamp(_tmpModifiedDate);
                final long _tmpLastSyncDate;
                _tmpLastSyncDate = _cursor.getLong(_cursorIndexOfLastSyncDate);
                _item_1.setLastSyncTimestamp(_tmpLastSyncDate);
                final String _tmpMimeType;
                _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                _item_1.setMimeType(_tmpMimeType);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item_1.setUpdateTimestamp(_tmpSize);
                final String _tmpLocalPath;
                _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                _item_1.setStoragePath(_tmpLocalPath);
                final String _tmpEtag;
                _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
                _item_1.setPermissions(_tmpEtag);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _item_1.setKeptOffline(_tmpFavorite);
                final boolean _tmpShare_by_link;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfShareByLink);
                _tmpShare_by_link = _tmp_1 != 0;
                _item_1.setUpdatePending(_tmpShare_by_link);
                final String _tmpPublic_link;
                _tmpPublic_link = _cursor.getString(_cursorIndexOfPublicLink);
                _item_1.setOwnerId(_tmpPublic_link);
                final String _tmpPermissions;
                _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                _item_1.setOwnerName(_tmpPermissions);
                final boolean _tmpIs_offline;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
                _tmpIs_offline = _tmp_2 != 0;
                _item_1.setFavorite(_tmpIs_offline);
                final boolean _tmpShare_by_user;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShareByUser);
                _tmpShare_by_user = _tmp_3 != 0;
                _item_1.setNeedsSync(_tmpShare_by_user);
                final boolean _tmpIs_folder;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIs_folder = _tmp_4 != 0;
                _item_1.setFolder(_tmpIs_folder);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Wraps the inherited getFilesByIds in beginTransaction()/endTransaction() and returns its list only after setTransactionSuccessful() has been
     * reached.
     */
    @Override
    public List<OCFile> getFilesByIds(final List<Long> remoteIds) {
        this.database.beginTransaction();
        try {
            List<OCFile> _result = super.getFilesByIds(remoteIds);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Compares remotePath with the parent column and the second argument with the name column,
     * returning every such row; the account column is not consulted.
     */
    @Override
    public List<OCFile> getFileByRemotePathAndAccount(final String remotePath,
                                                      final String account) {
        final String _sql = "SELECT * FROM files WHERE parent =? AND name=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (remotePath == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, remotePath);
        }
        _argIndex = 2;
        // The value passed as account fills position 2, which is the name=? placeholder in the
        // SQL.
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfLastSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncDate");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfShareByLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareByLink");
            final int _cursorIndexOfPublicLink = CursorUtil.getColumnIndexOrThrow(_cursor, "publicLink");
            final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
            final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOffline");
            final int _cursorIndexOfShareByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "shareByUser");
            final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
            // All matching rows are returned, so the list can hold more than one file for the same
            // parent and name.
            final List<OCFile> _result = new ArrayList<OCFile>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final OCFile _item;
                _item = new OCFile();
                final long _tmpRemoteId;
                _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                _item.setFileId(_tmpRemoteId);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                _item.setEtag(_tmpAccount);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setFileName(_tmpName);
                final String _tmpParent;
                _tmpParent = _cursor.getString(_cursorIndexOfParent);
                _item.setParentPath(_tmpParent);
                final long _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                _item.setFileLength(_tmpCreatedDate);
                final long _tmpModifiedDate;
                _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
                _item.setModificationTimestamp(_tmpModifiedDate);
                final long _tmpLastSyncDate;
                _tmpLastSyncDate = _cursor.getLong(_cursorIndexOfLastSyncDate);
                _item.setLastSyncTimestamp(_tmpLastSyncDate);
                final String _tmpMimeType;
                _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                _item.setMimeType(_tmpMimeType);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setUpdateTimestamp(_tmpSize);
                final String _tmpLocalPath;
                _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                _item.setStoragePath(_tmpLocalPath);
                final String _tmpEtag;
                _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
                _item.setPermissions(_tmpEtag);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _item.setKeptOffline(_tmpFavorite);
                final boolean _tmpShare_by_link;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfShareByLink);
                _tmpShare_by_link = _tmp_1 != 0;
                _item.setUpdatePending(_tmpShare_by_link);
                final String _tmpPublic_link;
                _tmpPublic_link = _cursor.getString(_cursorIndexOfPublicLink);
                _item.setOwnerId(_tmpPublic_link);
                final String _tmpPermissions;
                _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                _item.setOwnerName(_tmpPermissions);
                final boolean _tmpIs_offline;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
                _tmpIs_offline = _tmp_2 != 0;
                _item.setFavorite(_tmpIs_offline);
                final boolean _tmpShare_by_user;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShareByUser);
                _tmpShare_by_user = _tmp_3 != 0;
                _item.setNeedsSync(_tmpShare_by_user);
                final boolean _tmpIs_folder;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIs_folder = _tmp_4 != 0;
                _item.setFolder(_tmpIs_folder);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the Flowable produced by RxRoom.createFlowable from the handle, the table name Files and a
     * Callable that runs the caller's query. Rows are mapped through mapCursorToFile, and the
     * query object is never released here because the Callable may run it again.
     */
    @Override
    public Flowable<List<OCFile>> observeFiles(final SupportSQLiteQuery query) {
        return RxRoom.createFlowable(this.database, false, new String[]{"Files"}, new Callable<List<OCFile>>() {
            @Override
            public List<OCFile> call() throws Exception {
                // Each call opens a fresh cursor and closes it in finally, so nothing is held open
                // between runs.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    List<OCFile> data = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        OCFile file = mapCursorToFile(cursor);
                        data.add(file);
                    }

                    return data;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /**
     * Produces the rows whose remoteId equals the argument, not rows whose parent column refers to
     * it, through the same RxRoom.createFlowable call as observeFiles with the table name files.
     */
    @Override
    public Flowable<List<OCFile>> observeFilesByParentId(final long parentId) {
        final String _sql = "SELECT * FROM files WHERE remoteId=?";
        // The statement is built and bound once, outside the Callable, so every run reuses the
        // same bound id; it is released only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
            _statement.bindLong(_argIndex, parentId);
        return RxRoom.createFlowable(database, false, new String[] {"files"}, new Callable<List<OCFile>>() {
            @Override
            public List<OCFile> call() throws Exception {
                // Unlike the one-shot reads, only the cursor is closed here; the statement has to
                // outlive this run for the next call.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
                    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
                    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
                    final int _cursorIndexOfLastSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncDate");
                    final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
                    final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
                    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
                    final int _cursorIndexOfShareByLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareByLink");
                    final int _cursorIndexOfPublicLink = CursorUtil.getColumnIndexOrThrow(_cursor, "publicLink");
                    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                    final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOffline");
                    final int _cursorIndexOfShareByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "shareByUser");
                    final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
                    // A new list is built on every run, so successive results never share a list
                    // instance.
                    final List<OCFile> _result = new ArrayList<OCFile>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final OCFile _item;
                        _item = new OCFile();
                        final long _tmpRemoteId;
                        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                        _item.setFileId(_tmpRemoteId);
                        final String _tmpAccount;
                        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                        _item.setEtag(_tmpAccount);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setFileName(_tmpName);
                        final String _tmpParent;
                        _tmpParent = _cursor.getString(_cursorIndexOfParent);
                        _item.setParentPath(_tmpParent);
                        final long _tmpCreatedDate;
                        _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                        _item.setFileLength(_tmpCreatedDate);
                        final long _tmpModifiedDate;
                        _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
                        _item.setModificationTimestamp(_tmpModifiedDate);
                        final long _tmpLastSyncDate;
                        _tmpLastSyncDate = _cursor.getLong(_cursorIndexOfLastSyncDate);
                        _item.setLastSyncTimestamp(_tmpLastSyncDate);
                        final String _tmpMimeType;
                        _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                        _item.setMimeType(_tmpMimeType);
                        final long _tmpSize;
                        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        _item.setUpdateTimestamp(_tmpSize);
                        final String _tmpLocalPath;
                        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                        _item.setStoragePath(_tmpLocalPath);
                        final String _tmpEtag;
                        _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
                        _item.setPermissions(_tmpEtag);
                        final boolean _tmpFavorite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                        _tmpFavorite = _tmp != 0;
                        _item.setKeptOffline(_tmpFavorite);
                        final boolean _tmpShare_by_link;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfShareByLink);
                        _tmpShare_by_link = _tmp_1 != 0;
                        _item.setUpdatePending(_tmpShare_by_link);
                        final String _tmpPublic_link;
                        _tmpPublic_link = _cursor.getString(_cursorIndexOfPublicLink);
                        _item.setOwnerId(_tmpPublic_link);
                        final String _tmpPermissions;
                        _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                        _item.setOwnerName(_tmpPermissions);
                        final boolean _tmpIs_offline;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
                        _tmpIs_offline = _tmp_2 != 0;
                        _item.setFavorite(_tmpIs_offline);
                        final boolean _tmpShare_by_user;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfShareByUser);
                        _tmpShare_by_user = _tmp_3 != 0;
                        _item.setNeedsSync(_tmpShare_by_user);
                        final boolean _tmpIs_folder;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFolder);
                        _tmpIs_folder = _tmp_4 != 0;
                        _item.setFolder(_tmpIs_folder);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Releases the shared statement when the Callable object is finalized; until then
                // every run depends on it.
                _statement.release();
            }
        });
    }

    /**
     * Runs the same five-row query as getSharedByLinkFiles through RxRoom.createFlowable: the most recently
     * modified non-folder files, skipping dot-named files and anything whose parent contains '/.'.
     * The favorite column plays no part in it.
     */
    @Override
    public Flowable<List<OCFile>> observeFavoriteFiles() {
        final String _sql = "SELECT * FROM files WHERE isFolder =0 AND (name NOT LIKE '.%' AND parent NOT LIKE '%/.%')  ORDER BY modifiedDate DESC LIMIT 5";
        // Built once with no placeholders and reused by every run of the Callable, then released
        // in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createFlowable(this.database, false, new String[] {"files"}, new Callable<List<OCFile>>() {
            @Override
            public List<OCFile> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
                    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
                    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
                    final int _cursorIndexOfLastSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncDate");
                    final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
                    final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
                    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
                    final int _cursorIndexOfShareByLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareByLink");
                    final int _cursorIndexOfPublicLink = CursorUtil.getColumnIndexOrThrow(_cursor, "publicLink");
                    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                    final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOffline");
                    final int _cursorIndexOfShareByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "shareByUser");
                    final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
                    // At most five items per run, because of the LIMIT in the SQL.
                    final List<OCFile> _result = new ArrayList<OCFile>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final OCFile _item;
                        _item = new OCFile();
                        final long _tmpRemoteId;
                        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                        _item.setFileId(_tmpRemoteId);
                        final String _tmpAccount;
                        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                        _item.setEtag(_tmpAccount);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setFileName(_tmpName);
                        final String _tmpParent;
                        _tmpParent = _cursor.getString(_cursorIndexOfParent);
                        _item.setParentPath(_tmpParent);
                        final long _tmpCreatedDate;
                        _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                        _item.setFileLength(_tmpCreatedDate);
                        final long _tmpModifiedDate;
                        _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
                        _item.setModificationTimestamp(_tmpModifiedDate);
                        final long _tmpLastSyncDate;
                        _tmpLastSyncDate = _cursor.getLong(_cursorIndexOfLastSyncDate);
                        _item.setLastSyncTimestamp(_tmpLastSyncDate);
                        final String _tmpMimeType;
                        _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                        _item.setMimeType(_tmpMimeType);
                        final long _tmpSize;
                        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        _item.setUpdateTimestamp(_tmpSize);
                        final String _tmpLocalPath;
                        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                        _item.setStoragePath(_tmpLocalPath);
                        final String _tmpEtag;
                        _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
                        _item.setPermissions(_tmpEtag);
                        final boolean _tmpFavorite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                        _tmpFavorite = _tmp != 0;
                        _item.setKeptOffline(_tmpFavorite);
                        final boolean _tmpShare_by_link;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfShareByLink);
                        _tmpShare_by_link = _tmp_1 != 0;
                        _item.setUpdatePending(_tmpShare_by_link);
                        final String _tmpPublic_link;
                        _tmpPublic_link = _cursor.getString(_cursorIndexOfPublicLink);
                        _item.setOwnerId(_tmpPublic_link);
                        final String _tmpPermissions;
                        _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                        _item.setOwnerName(_tmpPermissions);
                        final boolean _tmpIs_offline;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsOffline);
                        _tmpIs_offline = _tmp_2 != 0;
                        _item.setFavorite(_tmpIs_offline);
                        final boolean _tmpShare_by_user;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfShareByUser);
                        _tmpShare_by_user = _tmp_3 != 0;
                        _item.setNeedsSync(_tmpShare_by_user);
                        final boolean _tmpIs_folder;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFolder);
                        _tmpIs_folder = _tmp_4 != 0;
                        _item.setFolder(_tmpIs_folder);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The statement shared by every run is released here, and only here.
                _statement.release();
            }
        });
    }

    /**
     * Maps the cursor's current row to an OCFile by column name, tolerating projections that lack
     * some columns; getColumnIndex returns -1 for a missing name, and that field is then left as
     * the new OCFile holds it. Example: for SELECT remoteId, name only setFileId() and setFileName() are called.
     */
    public final OCFile mapCursorToFile(Cursor cursor) {
        // The lookups run on every call, that is once per row when callers invoke this inside
        // their loops, unlike the typed readers that look up positions once per query.
        int remoteIdIndex = cursor.getColumnIndex("remoteId");
        int accountIndex = cursor.getColumnIndex("account");
        int nameIndex = cursor.getColumnIndex("name");
        int parentIndex = cursor.getColumnIndex("parent");
        int createdDateIndex = cursor.getColumnIndex("createdDate");
        int modifiedDateIndex = cursor.getColumnIndex("modifiedDate");
        int lastSyncDateIndex = cursor.getColumnIndex("lastSyncDate");
        int mimeTypeIndex = cursor.getColumnIndex("mimeType");
        int sizeIndex = cursor.getColumnIndex("size");
        int localPathIndex = cursor.getColumnIndex("localPath");
        int etagIndex = cursor.getColumnIndex("etag");
        int favoriteIndex = cursor.getColumnIndex("favorite");
        int shareByLinkIndex = cursor.getColumnIndex("shareByLink");
        int publicLinkIndex = cursor.getColumnIndex("publicLink");
        int permissionsIndex = cursor.getColumnIndex("permissions");
        int isOfflineIndex = cursor.getColumnIndex("isOffline");
        int shareByUserIndex = cursor.getColumnIndex("shareByUser");
        int isFolderIndex = cursor.getColumnIndex("isFolder");
        OCFile file = new OCFile();
        // Each setter runs only when its column is present; a column that exists but holds NULL is
        // still read and passed on.
        if (remoteIdIndex != -1) {
            file.setFileId(cursor.getLong(remoteIdIndex));
        }
        if (accountIndex != -1) {
            file.setEtag(cursor.getString(accountIndex));
        }
        if (nameIndex != -1) {
            file.setFileName(cursor.getString(nameIndex));
        }
        if (parentIndex != -1) {
            file.setParentPath(cursor.getString(parentIndex));
        }
        if (createdDateIndex != -1) {
            file.setFileLength(cursor.getLong(createdDateIndex));
        }
        if (modifiedDateIndex != -1) {
            file.setModificationTimestamp(cursor.getLong(modifiedDateIndex));
        }
        if (lastSyncDateIndex != -1) {
            file.setLastSyncTimestamp(cursor.getLong(lastSyncDateIndex));
        }
        if (mimeTypeIndex != -1) {
            file.setMimeType(cursor.getString(mimeTypeIndex));
        }
        if (sizeIndex != -1) {
            file.setUpdateTimestamp(cursor.getLong(sizeIndex));
        }
        if (localPathIndex != -1) {
            file.setStoragePath(cursor.getString(localPathIndex));
        }
        if (etagIndex != -1) {
            file.setPermissions(cursor.getString(etagIndex));
        }
        if (favoriteIndex != -1) {
            // Flags are stored as integers, and any non-zero value maps to true, the same rule the
            // typed readers use.
            file.setKeptOffline(cursor.getInt(favoriteIndex) != 0);
        }
        if (shareByLinkIndex != -1) {
            file.setUpdatePending(cursor.getInt(shareByLinkIndex) != 0);
        }
        if (publicLinkIndex != -1) {
            file.setOwnerId(cursor.getString(publicLinkIndex));
        }
        if (permissionsIndex != -1) {
            file.setOwnerName(cursor.getString(permissionsIndex));
        }
        if (isOfflineIndex != -1) {
            file.setFavorite(cursor.getInt(isOfflineIndex) != 0);
        }
        if (shareByUserIndex != -1) {
            file.setNeedsSync(cursor.getInt(shareByUserIndex) != 0);
        }
        if (isFolderIndex != -1) {
            file.setFolder(cursor.getInt(isFolderIndex) != 0);
        }
        // Never returns null: with none of the eighteen columns present the result is an untouched
        // new OCFile.
        return file;
    }
}
