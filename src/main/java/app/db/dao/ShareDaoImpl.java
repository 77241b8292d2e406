/*
 * Stores and loads share records in the `Shares` table through Room, turning each OCShare into a
 * positional row and each row back into a new OCShare. Writes use adapters or shared statements
 * built once in the constructor. Reads take a pooled query, bind its arguments, walk the cursor
 * and call one setter per column. Each getter is paired with one column, and each column with one
 * setter. These pairs are repeated in both adapters and in all six readers, so changing one means
 * changing every copy. The two Flowable readers keep their bound query for re-runs and return it
 * to the pool only in finalize(), while the four one-shot readers return it as soon as the cursor
 * is closed.
 */
package app.db.dao;

import android.database.Cursor;

import app.converters.FileKindConverter;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.data.db.room.model.OCShare;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import app.share.ShareType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Implements ShareDao over the `Shares` table. Every write runs its adapter or statement inside a
 * try whose finally calls endTransaction(), so endTransaction() runs on both success and failure. setTransactionSuccessful() is reached only
 * when the write returned without throwing.
 */
public final class ShareDaoImpl extends ShareDao {
    /**
     * The Room database every method here runs against. The adapters and shared statements below
     * are bound to this same instance, so their transactions and statement reuse all belong to it.
     */
    public final RoomDatabase database;
    /**
     * One converter serves both directions: toInt turns a ShareType into the number stored in
     * `type`, and fromInt turns it back in each reader. A filter on `type` matches only when the
     * stored number and the query argument come from the same toInt, as in getFlowByShareType.
     */
    public final FileKindConverter converter = new FileKindConverter();
    /**
     * Used by insert and insertAll. Its statement is compiled once and reused, with bind()
     * refilling all 18 positions for each share.
     */
    public final EntityInsertionAdapter insertionAdapter;
    /**
     * Used only by deleteAll. It finds a row by remoteId alone.
     */
    public final EntityDeletionOrUpdateAdapter deletionAdapter;
    /**
     * Used only by update. It rewrites every column of the row whose remoteId matches.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Shared statement for deleteById. acquire() hands out a reusable compiled statement, which
     * has to go back through release() before it can be handed out again.
     */
    public final SharedSQLiteStatement deleteByRemoteIdStatement;
    /**
     * Shared statement for deleteAllForFile, handled with the same acquire and release order as
     * the one above.
     */
    public final SharedSQLiteStatement deleteByFileSourceStatement;

    /**
     * All adapters and shared statements are built once per DAO and bound to this database. Their
     * SQL strings come from createQuery() and are fixed for the DAO's lifetime.
     */
    public ShareDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        // converter is assigned at its declaration, which Java runs before this constructor body,
        // so it is already set whenever bind() calls it.
        this.insertionAdapter = new EntityInsertionAdapter<OCShare>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that conflicts with this insert on a uniqueness
                // constraint is removed and the new row is stored, so the insert does not fail on
                // that conflict.
                return "INSERT OR REPLACE INTO `Shares` (`remoteId`,`fileSource`,`itemSource`,`type`,`shareWith`,`sharedWithDisplayName`,`parent`,`fileName`,`permissions`,`shareDate`,`expirationDate`,`token`,`isFolder`,`shareLink`,`hasPassword`,`ownerEmail`,`ownerId`,`orderShared`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Positions 1 to 18 follow the column list in createQuery() one for one. The getter feeding each
            // position is the field that every reader below restores from that column, so a
            // column's meaning is set by this pairing, not by its name. For example, getShareOwner
            // goes into `shareWith`, and getPassword goes into `token`.
            public void bind(SupportSQLiteStatement stmt, OCShare value) {
                // The remoteId at position 1 is also the value that the deletion adapter, the
                // update adapter and deleteById match on to find this row again.
                stmt.bindLong(1, value.getRemoteId());
                // getItemSource fills `fileSource`, the column that getByFileId, getFlowById and
                // deleteAllForFile filter on. For example, a share with itemSource 42 is stored
                // with fileSource 42, is returned by getByFileId(42) and is removed by
                // deleteAllForFile(42).
                stmt.bindLong(2, value.getItemSource());
                // getStorageId fills the `itemSource` column. Readers restore setStorageId from
                // it, and no query in this class filters on it.
                stmt.bindLong(3, value.getStorageId());
                // The enum is stored as the number from converter.toInt, not as text, so the
                // `type` filters in getFlowByShareType and getSharesSnapshot compare numbers.
                stmt.bindLong(4, converter.toInt(value.getShareType()));
                // Nullable strings are tested before binding and take the bindNull branch when null.
                // Primitive and boolean values always go through bindLong, so those columns never receive
                // a null from this adapter.
                if (value.getShareOwner() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getShareOwner());
                }
                if (value.getShareWith() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getShareWith());
                }
                if (value.getParentPath() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getParentPath());
                }
                if (value.getFileName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFileName());
                }
                stmt.bindLong(9, value.getPermissions());
                // Both dates are stored as plain longs and read back with getLong, so they come
                // back unchanged. getSharesSnapshot and getFlowByShareType sort on `shareDate`.
                stmt.bindLong(10, value.getSharedDate());
                stmt.bindLong(11, value.getExpirationDate());
                if (value.getPassword() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPassword());
                }
                // Booleans are stored as 1 or 0. The readers turn any non-zero value back into
                // true.
                stmt.bindLong(13, value.isFolder() ? 1 : 0);
                if (value.getShareLink() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getShareLink());
                }
                // hasBelteVex is written to the `hasPassword` column, and the readers restore
                // setBelteVex from that same column.
                stmt.bindLong(15, value.hasBelteVex() ? 1 : 0);
                if (value.getShareWithDisplayName() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getShareWithDisplayName());
                }
                if (value.getShareWithName() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getShareWithName());
                }
                // getHideDownload fills the `orderShared` column. Readers restore setHideDownload
                // from it with getLong, so the full long range is kept.
                stmt.bindLong(18, value.getHideDownload());
            }
        };
        // Deletion binds only remoteId, so every other field of the given share is ignored. A
        // share whose other fields are out of date still deletes the row that carries its
        // remoteId.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<OCShare>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Shares` WHERE `remoteId` = ?";
            }

            // Position 1 is the only placeholder in the DELETE, so this single binding is all the
            // statement needs.
            public void bind(SupportSQLiteStatement stmt, OCShare value) {
                stmt.bindLong(1, value.getRemoteId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<OCShare>(__db) {
            @Override
            public String createQuery() {
                // With OR IGNORE, a row whose update would break a constraint is left as it was
                // and no error is raised. A share whose remoteId matches no row changes nothing.
                return "UPDATE OR IGNORE `Shares` SET `remoteId` = ?,`fileSource` = ?,`itemSource` = ?,`type` = ?,`shareWith` = ?,`sharedWithDisplayName` = ?,`parent` = ?,`fileName` = ?,`permissions` = ?,`shareDate` = ?,`expirationDate` = ?,`token` = ?,`isFolder` = ?,`shareLink` = ?,`hasPassword` = ?,`ownerEmail` = ?,`ownerId` = ?,`orderShared` = ? WHERE `remoteId` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, OCShare value) {
                // Position 1 writes remoteId back with the same value that position 19 uses in
                // WHERE, so an update never moves a row to a different remoteId.
                stmt.bindLong(1, value.getRemoteId());
                stmt.bindLong(2, value.getItemSource());
                stmt.bindLong(3, value.getStorageId());
                stmt.bindLong(4, converter.toInt(value.getShareType()));
                // Positions 5 to 18 repeat the insertion adapter's bindings one for one. If the
                // two adapters drift apart, an update would store values in different columns than
                // an insert does, and the readers would restore them into the wrong setters.
                if (value.getShareOwner() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getShareOwner());
                }
                if (value.getShareWith() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getShareWith());
                }
                if (value.getParentPath() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getParentPath());
                }
                if (value.getFileName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFileName());
                }
                stmt.bindLong(9, value.getPermissions());
                stmt.bindLong(10, value.getSharedDate());
                stmt.bindLong(11, value.getExpirationDate());
                if (value.getPassword() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPassword());
                }
                stmt.bindLong(13, value.isFolder() ? 1 : 0);
                if (value.getShareLink() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getShareLink());
                }
                stmt.bindLong(15, value.hasBelteVex() ? 1 : 0);
                if (value.getShareWithDisplayName() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getShareWithDisplayName());
                }
                if (value.getShareWithName() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getShareWithName());
                }
                stmt.bindLong(18, value.getHideDownload());
                // The 19th placeholder is the WHERE argument. It has to stay last because bind
                // positions follow the order of the placeholders in the SQL string.
                stmt.bindLong(19, value.getRemoteId());
            }
        };
        this.deleteByRemoteIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes the same row the deletion adapter would, but takes a raw id so the
                // caller does not need an OCShare. The lower-case table name refers to the same
                // table, because SQLite table names are not case-sensitive.
                final String _query = "DELETE FROM shares WHERE remoteId=?";
                return _query;
            }
        };
        this.deleteByFileSourceStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every share stored with this fileSource value, which is the
                // getItemSource value given at insert time. Zero, one or many rows can match.
                final String _query = "DELETE FROM shares WHERE fileSource=?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final OCShare share) {
        // Room throws IllegalStateException here when this is called on the main thread, unless
        // the database was built to allow main-thread queries. The check runs before the
        // transaction opens, so there is nothing to undo.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // insert(share) binds through the adapter's bind() and runs the INSERT OR REPLACE
            // once.
            this.insertionAdapter.insert(share);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll(final List<OCShare> shares) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // handleMultiple binds and runs the DELETE once per share, in list order, all inside
            // this one transaction. If one delete throws, setTransactionSuccessful is skipped and
            // none of the deletes are kept. An empty list deletes nothing and still commits.
            this.deletionAdapter.handleMultiple(shares);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The whole update runs between beginTransaction() and endTransaction(). If handle() throws, setTransactionSuccessful() is skipped and endTransaction() still
     * runs.
     */
    @Override
    public void update(final OCShare share) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // handle() returns the number of rows changed, and that number is dropped, so the
            // caller cannot tell whether any row matched the share's remoteId.
            this.updateAdapter.handle(share);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteById(final long fileId) {
        this.database.assertNotMainThread();
        // The statement taken from acquire() is bound before beginTransaction() and handed back through release() at the end
        // of the finally block. It is returned even when executeUpdateDelete() throws, and only after endTransaction() has run.
        final SupportSQLiteStatement _stmt = this.deleteByRemoteIdStatement.acquire();
        // The single placeholder, remoteId, is bound before the transaction opens.
        _stmt.bindLong(1, fileId);
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows, which is dropped. An id that
            // matches no row is not an error, and the empty transaction still commits.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByRemoteIdStatement.release(_stmt);
        }
    }

    @Override
    public void deleteAllForFile(final long id) {
        this.database.assertNotMainThread();
        // This uses the same acquire, bind, run and return order as the method above. release() must
        // receive the exact statement that acquire() returned.
        final SupportSQLiteStatement _stmt = this.deleteByFileSourceStatement.acquire();
        // Every share whose fileSource equals id is removed by one statement. For example, if
        // three shares were inserted with itemSource 7, deleteAllForFile(7) removes all three in a
        // single call.
        _stmt.bindLong(1, id);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByFileSourceStatement.release(_stmt);
        }
    }

    @Override
    public List<OCShare> getAll() {
        // There is no ORDER BY, so the order of the returned list is whatever order SQLite
        // produces. Callers should not depend on it.
        final String _sql = "SELECT * FROM shares";
        // acquire takes a query object from Room's pool, sized for zero arguments. release() in
        // the finally block hands it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotMainThread();
        // false means the cursor is used as returned rather than copied into memory first. null
        // means no cancellation signal is passed, so the query cannot be cancelled from outside.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column indices are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws IllegalArgumentException when a column is absent, so a renamed column fails
            // here instead of filling setters with wrong values.
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
            final int _cursorIndexOfFileSource = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSource");
            final int _cursorIndexOfItemSource = CursorUtil.getColumnIndexOrThrow(_cursor, "itemSource");
            final int _cursorIndexOfShareType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            // The `shareWith` column is restored into setShareOwner, matching position 5 of the
            // insertion adapter. The `sharedWithDisplayName` column on the next line goes into
            // setShareWith, matching position 6.
            final int _cursorIndexOfShareOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "shareWith");
            final int _cursorIndexOfShareWith = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedWithDisplayName");
            final int _cursorIndexOfParentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
            final int _cursorIndexOfSharedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shareDate");
            final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
            final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
            final int _cursorIndexOfBelteVex = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPassword");
            // `ownerEmail` feeds setShareWithDisplayName and `ownerId` feeds setShareWithName,
            // matching positions 16 and 17 of the insertion adapter.
            final int _cursorIndexOfShareWithDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerEmail");
            final int _cursorIndexOfShareWithName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
            final int _cursorIndexOfHideDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "orderShared");
            // The list is sized up front from getCount(). A query with no rows gives an empty
            // list, never null.
            final List<OCShare> _result = new ArrayList<OCShare>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OCShare _item;
                // A new OCShare is built for each row and filled field by field through setters,
                // so no instance is shared between rows or between calls.
                _item = new OCShare();
                final long _tmpRemoteId;
                _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                _item.setRemoteId(_tmpRemoteId);
                final long _tmpItemSource;
                // `fileSource` goes into setItemSource and `itemSource` into setStorageId,
                // matching positions 2 and 3 of the insertion adapter.
                _tmpItemSource = _cursor.getLong(_cursorIndexOfFileSource);
                _item.setItemSource(_tmpItemSource);
                final long _tmpStorageId;
                _tmpStorageId = _cursor.getLong(_cursorIndexOfItemSource);
                _item.setStorageId(_tmpStorageId);
                final ShareType _tmpShareType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfShareType);
                // fromInt turns the stored number back into a ShareType. It is the counterpart of
                // the toInt call used when writing.
                _tmpShareType = converter.fromInt(_tmp);
                _item.setShareType(_tmpShareType);
                final String _tmpShareOwner;
                // Each nullable text column is checked with isNull before getString, so a NULL in
                // the table comes back as a Java null.
                if (_cursor.isNull(_cursorIndexOfShareOwner)) {
                    _tmpShareOwner = null;
                } else {
                    _tmpShareOwner = _cursor.getString(_cursorIndexOfShareOwner);
                }
                _item.setShareOwner(_tmpShareOwner);
                final String _tmpShareWith;
                if (_cursor.isNull(_cursorIndexOfShareWith)) {
                    _tmpShareWith = null;
                } else {
                    _tmpShareWith = _cursor.getString(_cursorIndexOfShareWith);
                }
                _item.setShareWith(_tmpShareWith);
                final String _tmpParentPath;
                if (_cursor.isNull(_cursorIndexOfParentPath)) {
                    _tmpParentPath = null;
                } else {
                    _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
                }
                _item.setParentPath(_tmpParentPath);
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                }
                _item.setFileName(_tmpFileName);
                // Permissions are read with getInt even though the value is bound as a number
                // through bindLong. Values outside the int range would not come back unchanged.
                final int _tmpPermissions;
                _tmpPermissions = _cursor.getInt(_cursorIndexOfPermissions);
                _item.setPermissions(_tmpPermissions);
                final long _tmpSharedDate;
                _tmpSharedDate = _cursor.getLong(_cursorIndexOfSharedDate);
                _item.setSharedDate(_tmpSharedDate);
                final long _tmpExpirationDate;
                _tmpExpirationDate = _cursor.getLong(_cursorIndexOfExpirationDate);
                _item.setExpirationDate(_tmpExpirationDate);
                final String _tmpPassword;
                if (_cursor.isNull(_cursorIndexOfPassword)) {
                    _tmpPassword = null;
                } else {
                    _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                }
                _item.setPassword(_tmpPassword);
                final boolean _tmpFolder;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFolder);
                // Any non-zero stored value reads as true. For example, 1 and 2 both give
                // setFolder(true), and only 0 gives false.
                _tmpFolder = _tmp_1 != 0;
                _item.setFolder(_tmpFolder);
                final String _tmpShareLink;
                if (_cursor.isNull(_cursorIndexOfShareLink)) {
                    _tmpShareLink = null;
                } else {
                    _tmpShareLink = _cursor.getString(_cursorIndexOfShareLink);
                }
                _item.setShareLink(_tmpShareLink);
                final boolean _tmpBelteVex;
                final int _tmp_2;
                // The `hasPassword` column fills setBelteVex. This matches the insertion
                // adapter, which writes hasBelteVex there.
                _tmp_2 = _cursor.getInt(_cursorIndexOfBelteVex);
                _tmpBelteVex = _tmp_2 != 0;
                _item.setBelteVex(_tmpBelteVex);
                final String _tmpShareWithDisplayName;
                if (_cursor.isNull(_cursorIndexOfShareWithDisplayName)) {
                    _tmpShareWithDisplayName = null;
                } else {
                    _tmpShareWithDisplayName = _cursor.getString(_cursorIndexOfShareWithDisplayName);
                }
                _item.setShareWithDisplayName(_tmpShareWithDisplayName);
                final String _tmpShareWithName;
                if (_cursor.isNull(_cursorIndexOfShareWithName)) {
                    _tmpShareWithName = null;
                } else {
                    _tmpShareWithName = _cursor.getString(_cursorIndexOfShareWithName);
                }
                _item.setShareWithName(_tmpShareWithName);
                final long _tmpHideDownload;
                // `orderShared` is read with getLong into setHideDownload, the counterpart of
                // position 18 in the insertion adapter.
                _tmpHideDownload = _cursor.getLong(_cursorIndexOfHideDownload);
                _item.setHideDownload(_tmpHideDownload);
                _result.add(_item);
            }
            // The list holds the rows in the order the cursor returned them.
            return _result;
        } finally {
            // The cursor is closed before the query goes back to the pool. Both steps run even
            // when mapping a row throws, so a failed read leaves neither open.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flowable<List<OCShare>> getFlowById(final long id) {
        // Uses the same filter as getByFileId, but returns a Flowable that re-runs the query
        // instead of a single list.
        final String _sql = "SELECT * FROM shares WHERE fileSource=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound once, here, outside call(). Every re-run reuses this binding, so the
        // Flowable always watches the same id.
        _statement.bindLong(_argIndex, id);
        // createFlowable runs call() on subscription and again each time Room's invalidation
        // tracker reports a change to the `shares` table, emitting a new list each time. false
        // means the query is not wrapped in a transaction.
        return androidx.room.RxRoom.createFlowable(this.database, false, new String[]{"shares"}, new Callable<List<OCShare>>() {
            @Override
            public List<OCShare> call() {
                // Each run opens a new cursor over the same bound query, using the outer class's
                // database field.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
                    final int _cursorIndexOfFileSource = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSource");
                    final int _cursorIndexOfItemSource = CursorUtil.getColumnIndexOrThrow(_cursor, "itemSource");
                    final int _cursorIndexOfShareType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfShareOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "shareWith");
                    final int _cursorIndexOfShareWith = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedWithDisplayName");
                    final int _cursorIndexOfParentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
                    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
                    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                    final int _cursorIndexOfSharedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shareDate");
                    final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
                    final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
                    final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
                    final int _cursorIndexOfBelteVex = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPassword");
                    final int _cursorIndexOfShareWithDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerEmail");
                    final int _cursorIndexOfShareWithName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
                    final int _cursorIndexOfHideDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "orderShared");
                    // A run that finds no rows emits an empty list rather than nothing, so
                    // subscribers see a file's shares drop to zero.
                    final List<OCShare> _result = new ArrayList<OCShare>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final OCShare _item;
                        _item = new OCShare();
                        final long _tmpRemoteId;
                        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                        _item.setRemoteId(_tmpRemoteId);
                        final long _tmpItemSource;
                        _tmpItemSource = _cursor.getLong(_cursorIndexOfFileSource);
                        _item.setItemSource(_tmpItemSource);
                        final long _tmpStorageId;
                        _tmpStorageId = _cursor.getLong(_cursorIndexOfItemSource);
                        _item.setStorageId(_tmpStorageId);
                        final ShareType _tmpShareType;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfShareType);
                        _tmpShareType = converter.fromInt(_tmp);
                        _item.setShareType(_tmpShareType);
                        final String _tmpShareOwner;
                        if (_cursor.isNull(_cursorIndexOfShareOwner)) {
                            _tmpShareOwner = null;
                        } else {
                            _tmpShareOwner = _cursor.getString(_cursorIndexOfShareOwner);
                        }
                        _item.setShareOwner(_tmpShareOwner);
                        final String _tmpShareWith;
                        if (_cursor.isNull(_cursorIndexOfShareWith)) {
                            _tmpShareWith = null;
                        } else {
                            _tmpShareWith = _cursor.getString(_cursorIndexOfShareWith);
                        }
                        _item.setShareWith(_tmpShareWith);
                        final String _tmpParentPath;
                        if (_cursor.isNull(_cursorIndexOfParentPath)) {
                            _tmpParentPath = null;
                        } else {
                            _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
                        }
                        _item.setParentPath(_tmpParentPath);
                        final String _tmpFileName;
                        if (_cursor.isNull(_cursorIndexOfFileName)) {
                            _tmpFileName = null;
                        } else {
                            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        }
                        _item.setFileName(_tmpFileName);
                        final int _tmpPermissions;
                        _tmpPermissions = _cursor.getInt(_cursorIndexOfPermissions);
                        _item.setPermissions(_tmpPermissions);
                        final long _tmpSharedDate;
                        _tmpSharedDate = _cursor.getLong(_cursorIndexOfSharedDate);
                        _item.setSharedDate(_tmpSharedDate);
                        final long _tmpExpirationDate;
                        _tmpExpirationDate = _cursor.getLong(_cursorIndexOfExpirationDate);
                        _item.setExpirationDate(_tmpExpirationDate);
                        final String _tmpPassword;
                        if (_cursor.isNull(_cursorIndexOfPassword)) {
                            _tmpPassword = null;
                        } else {
                            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        }
                        _item.setPassword(_tmpPassword);
                        final boolean _tmpFolder;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfFolder);
                        _tmpFolder = _tmp_1 != 0;
                        _item.setFolder(_tmpFolder);
                        final String _tmpShareLink;
                        if (_cursor.isNull(_cursorIndexOfShareLink)) {
                            _tmpShareLink = null;
                        } else {
                            _tmpShareLink = _cursor.getString(_cursorIndexOfShareLink);
                        }
                        _item.setShareLink(_tmpShareLink);
                        final boolean _tmpBelteVex;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfBelteVex);
                        _tmpBelteVex = _tmp_2 != 0;
                        _item.setBelteVex(_tmpBelteVex);
                        final String _tmpShareWithDisplayName;
                        if (_cursor.isNull(_cursorIndexOfShareWithDisplayName)) {
                            _tmpShareWithDisplayName = null;
                        } else {
                            _tmpShareWithDisplayName = _cursor.getString(_cursorIndexOfShareWithDisplayName);
                        }
                        _item.setShareWithDisplayName(_tmpShareWithDisplayName);
                        final String _tmpShareWithName;
                        if (_cursor.isNull(_cursorIndexOfShareWithName)) {
                            _tmpShareWithName = null;
                        } else {
                            _tmpShareWithName = _cursor.getString(_cursorIndexOfShareWithName);
                        }
                        _item.setShareWithName(_tmpShareWithName);
                        final long _tmpHideDownload;
                        _tmpHideDownload = _cursor.getLong(_cursorIndexOfHideDownload);
                        _item.setHideDownload(_tmpHideDownload);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed after a run. The query stays bound so the next run
                    // can reuse it.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled query is returned only when this callable is finalized, because any
                // later table change can run call() again with the same statement.
                _statement.release();
            }
        });
    }

    @Override
    public List<OCShare> getSharesSnapshot() {
        // Returns only rows whose `type` holds the literal 100, newest `shareDate` first. For
        // example, rows with shareDate 300, 100 and 200 come back as 300, 200, 100. Rows with
        // equal shareDate have no fixed order among themselves.
        final String _sql = "SELECT * FROM shares WHERE type=100 ORDER BY shareDate DESC";
        // The SQL has no placeholders, so the query is acquired with zero arguments and nothing is
        // bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
            final int _cursorIndexOfFileSource = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSource");
            final int _cursorIndexOfItemSource = CursorUtil.getColumnIndexOrThrow(_cursor, "itemSource");
            final int _cursorIndexOfShareType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfShareOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "shareWith");
            final int _cursorIndexOfShareWith = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedWithDisplayName");
            final int _cursorIndexOfParentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
            final int _cursorIndexOfSharedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shareDate");
            final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
            final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
            final int _cursorIndexOfBelteVex = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPassword");
            final int _cursorIndexOfShareWithDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerEmail");
            final int _cursorIndexOfShareWithName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
            final int _cursorIndexOfHideDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "orderShared");
            final List<OCShare> _result = new ArrayList<OCShare>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OCShare _item;
                _item = new OCShare();
                final long _tmpRemoteId;
                _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                _item.setRemoteId(_tmpRemoteId);
                final long _tmpItemSource;
                _tmpItemSource = _cursor.getLong(_cursorIndexOfFileSource);
                _item.setItemSource(_tmpItemSource);
                final long _tmpStorageId;
                _tmpStorageId = _cursor.getLong(_cursorIndexOfItemSource);
                _item.setStorageId(_tmpStorageId);
                final ShareType _tmpShareType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfShareType);
                // The `type` column is still read and converted for each row, even though every
                // row returned here holds 100.
                _tmpShareType = converter.fromInt(_tmp);
                _item.setShareType(_tmpShareType);
                final String _tmpShareOwner;
                if (_cursor.isNull(_cursorIndexOfShareOwner)) {
                    _tmpShareOwner = null;
                } else {
                    _tmpShareOwner = _cursor.getString(_cursorIndexOfShareOwner);
                }
                _item.setShareOwner(_tmpShareOwner);
                final String _tmpShareWith;
                if (_cursor.isNull(_cursorIndexOfShareWith)) {
                    _tmpShareWith = null;
                } else {
                    _tmpShareWith = _cursor.getString(_cursorIndexOfShareWith);
                }
                _item.setShareWith(_tmpShareWith);
                final String _tmpParentPath;
                if (_cursor.isNull(_cursorIndexOfParentPath)) {
                    _tmpParentPath = null;
                } else {
                    _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
                }
                _item.setParentPath(_tmpParentPath);
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                }
                _item.setFileName(_tmpFileName);
                final int _tmpPermissions;
                _tmpPermissions = _cursor.getInt(_cursorIndexOfPermissions);
                _item.setPermissions(_tmpPermissions);
                final long _tmpSharedDate;
                _tmpSharedDate = _cursor.getLong(_cursorIndexOfSharedDate);
                _item.setSharedDate(_tmpSharedDate);
                final long _tmpExpirationDate;
                _tmpExpirationDate = _cursor.getLong(_cursorIndexOfExpirationDate);
                _item.setExpirationDate(_tmpExpirationDate);
                final String _tmpPassword;
                if (_cursor.isNull(_cursorIndexOfPassword)) {
                    _tmpPassword = null;
                } else {
                    _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                }
                _item.setPassword(_tmpPassword);
                final boolean _tmpFolder;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFolder);
                _tmpFolder = _tmp_1 != 0;
                _item.setFolder(_tmpFolder);
                final String _tmpShareLink;
                if (_cursor.isNull(_cursorIndexOfShareLink)) {
                    _tmpShareLink = null;
                } else {
                    _tmpShareLink = _cursor.getString(_cursorIndexOfShareLink);
                }
                _item.setShareLink(_tmpShareLink);
                final boolean _tmpBelteVex;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfBelteVex);
                _tmpBelteVex = _tmp_2 != 0;
                _item.setBelteVex(_tmpBelteVex);
                final String _tmpShareWithDisplayName;
                if (_cursor.isNull(_cursorIndexOfShareWithDisplayName)) {
                    _tmpShareWithDisplayName = null;
                } else {
                    _tmpShareWithDisplayName = _cursor.getString(_cursorIndexOfShareWithDisplayName);
                }
                _item.setShareWithDisplayName(_tmpShareWithDisplayName);
                final String _tmpShareWithName;
                if (_cursor.isNull(_cursorIndexOfShareWithName)) {
                    _tmpShareWithName = null;
                } else {
                    _tmpShareWithName = _cursor.getString(_cursorIndexOfShareWithName);
                }
                _item.setShareWithName(_tmpShareWithName);
                final long _tmpHideDownload;
                _tmpHideDownload = _cursor.getLong(_cursorIndexOfHideDownload);
                _item.setHideDownload(_tmpHideDownload);
                _result.add(_item);
            }
            // Unlike getFlowByShareType, this is read once and does not follow later changes to
            // the table.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<OCShare> getByPath(final String fileParent) {
        // Matches `parent` exactly as stored; there is no prefix or pattern matching, so a path
        // finds only shares whose parent equals that exact string. The trailing space in the SQL
        // has no effect.
        final String _sql = "SELECT * FROM shares WHERE parent=? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null fileParent is bound through bindNull. In SQL, `parent = NULL` is never true, so a null
        // argument always yields an empty list, even for rows whose parent is NULL.
        if (fileParent == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fileParent);
        }
        this.database.assertNotMainThread();
        // The query runs on the calling thread only after assertNotMainThread has passed. It is
        // never run before the argument is bound.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
            // The same 18 column lookups as in getAll. A change to the column-to-setter pairing
            // there has to be repeated here.
            final int _cursorIndexOfFileSource = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSource");
            final int _cursorIndexOfItemSource = CursorUtil.getColumnIndexOrThrow(_cursor, "itemSource");
            final int _cursorIndexOfShareType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfShareOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "shareWith");
            final int _cursorIndexOfShareWith = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedWithDisplayName");
            final int _cursorIndexOfParentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
            final int _cursorIndexOfSharedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shareDate");
            final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
            final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
            final int _cursorIndexOfBelteVex = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPassword");
            final int _cursorIndexOfShareWithDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerEmail");
            final int _cursorIndexOfShareWithName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
            final int _cursorIndexOfHideDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "orderShared");
            final List<OCShare> _result = new ArrayList<OCShare>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OCShare _item;
                _item = new OCShare();
                final long _tmpRemoteId;
                _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                _item.setRemoteId(_tmpRemoteId);
                final long _tmpItemSource;
                _tmpItemSource = _cursor.getLong(_cursorIndexOfFileSource);
                _item.setItemSource(_tmpItemSource);
                final long _tmpStorageId;
                _tmpStorageId = _cursor.getLong(_cursorIndexOfItemSource);
                _item.setStorageId(_tmpStorageId);
                final ShareType _tmpShareType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfShareType);
                _tmpShareType = converter.fromInt(_tmp);
                _item.setShareType(_tmpShareType);
                final String _tmpShareOwner;
                if (_cursor.isNull(_cursorIndexOfShareOwner)) {
                    _tmpShareOwner = null;
                } else {
                    _tmpShareOwner = _cursor.getString(_cursorIndexOfShareOwner);
                }
                _item.setShareOwner(_tmpShareOwner);
                final String _tmpShareWith;
                if (_cursor.isNull(_cursorIndexOfShareWith)) {
                    _tmpShareWith = null;
                } else {
                    _tmpShareWith = _cursor.getString(_cursorIndexOfShareWith);
                }
                _item.setShareWith(_tmpShareWith);
                final String _tmpParentPath;
                if (_cursor.isNull(_cursorIndexOfParentPath)) {
                    _tmpParentPath = null;
                } else {
                    _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
                }
                // The `parent` column holds getParentPath from insert time, so a share is found by
                // getByPath only with the exact string it was written with.
                _item.setParentPath(_tmpParentPath);
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                }
                _item.setFileName(_tmpFileName);
                final int _tmpPermissions;
                _tmpPermissions = _cursor.getInt(_cursorIndexOfPermissions);
                _item.setPermissions(_tmpPermissions);
                final long _tmpSharedDate;
                _tmpSharedDate = _cursor.getLong(_cursorIndexOfSharedDate);
                _item.setSharedDate(_tmpSharedDate);
                final long _tmpExpirationDate;
                _tmpExpirationDate = _cursor.getLong(_cursorIndexOfExpirationDate);
                _item.setExpirationDate(_tmpExpirationDate);
                final String _tmpPassword;
                if (_cursor.isNull(_cursorIndexOfPassword)) {
                    _tmpPassword = null;
                } else {
                    _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                }
                _item.setPassword(_tmpPassword);
                final boolean _tmpFolder;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFolder);
                _tmpFolder = _tmp_1 != 0;
                _item.setFolder(_tmpFolder);
                final String _tmpShareLink;
                if (_cursor.isNull(_cursorIndexOfShareLink)) {
                    _tmpShareLink = null;
                } else {
                    _tmpShareLink = _cursor.getString(_cursorIndexOfShareLink);
                }
                _item.setShareLink(_tmpShareLink);
                final boolean _tmpBelteVex;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfBelteVex);
                _tmpBelteVex = _tmp_2 != 0;
                _item.setBelteVex(_tmpBelteVex);
                final String _tmpShareWithDisplayName;
                if (_cursor.isNull(_cursorIndexOfShareWithDisplayName)) {
                    _tmpShareWithDisplayName = null;
                } else {
                    _tmpShareWithDisplayName = _cursor.getString(_cursorIndexOfShareWithDisplayName);
                }
                _item.setShareWithDisplayName(_tmpShareWithDisplayName);
                final String _tmpShareWithName;
                if (_cursor.isNull(_cursorIndexOfShareWithName)) {
                    _tmpShareWithName = null;
                } else {
                    _tmpShareWithName = _cursor.getString(_cursorIndexOfShareWithName);
                }
                _item.setShareWithName(_tmpShareWithName);
                final long _tmpHideDownload;
                _tmpHideDownload = _cursor.getLong(_cursorIndexOfHideDownload);
                _item.setHideDownload(_tmpHideDownload);
                _result.add(_item);
            }
            // If no row has this parent, the result is an empty list, not null.
            return _result;
        } finally {
            _cursor.close();
            // Released only after the cursor is closed, as in the other one-shot readers.
            _statement.release();
        }
    }

    @Override
    public List<OCShare> getByFileId(final long id) {
        // Uses the same filter as getFlowById, but runs once on the calling thread and returns a
        // plain list. The trailing space in the SQL has no effect.
        final String _sql = "SELECT * FROM shares WHERE fileSource=? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // id is compared with `fileSource`, which holds getItemSource from insert time. For
        // example, getByFileId(42) returns the shares inserted with itemSource 42.
        _statement.bindLong(_argIndex, id);
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
            final int _cursorIndexOfFileSource = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSource");
            final int _cursorIndexOfItemSource = CursorUtil.getColumnIndexOrThrow(_cursor, "itemSource");
            final int _cursorIndexOfShareType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfShareOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "shareWith");
            final int _cursorIndexOfShareWith = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedWithDisplayName");
            final int _cursorIndexOfParentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
            final int _cursorIndexOfSharedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shareDate");
            final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
            final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
            final int _cursorIndexOfBelteVex = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPassword");
            final int _cursorIndexOfShareWithDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerEmail");
            final int _cursorIndexOfShareWithName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
            final int _cursorIndexOfHideDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "orderShared");
            // An id that matches nothing gives an empty list.
            final List<OCShare> _result = new ArrayList<OCShare>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OCShare _item;
                _item = new OCShare();
                final long _tmpRemoteId;
                _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                _item.setRemoteId(_tmpRemoteId);
                final long _tmpItemSource;
                _tmpItemSource = _cursor.getLong(_cursorIndexOfFileSource);
                _item.setItemSource(_tmpItemSource);
                final long _tmpStorageId;
                _tmpStorageId = _cursor.getLong(_cursorIndexOfItemSource);
                _item.setStorageId(_tmpStorageId);
                final ShareType _tmpShareType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfShareType);
                _tmpShareType = converter.fromInt(_tmp);
                _item.setShareType(_tmpShareType);
                final String _tmpShareOwner;
                if (_cursor.isNull(_cursorIndexOfShareOwner)) {
                    _tmpShareOwner = null;
                } else {
                    _tmpShareOwner = _cursor.getString(_cursorIndexOfShareOwner);
                }
                _item.setShareOwner(_tmpShareOwner);
                final String _tmpShareWith;
                if (_cursor.isNull(_cursorIndexOfShareWith)) {
                    _tmpShareWith = null;
                } else {
                    _tmpShareWith = _cursor.getString(_cursorIndexOfShareWith);
                }
                _item.setShareWith(_tmpShareWith);
                final String _tmpParentPath;
                if (_cursor.isNull(_cursorIndexOfParentPath)) {
                    _tmpParentPath = null;
                } else {
                    _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
                }
                _item.setParentPath(_tmpParentPath);
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                }
                _item.setFileName(_tmpFileName);
                final int _tmpPermissions;
                _tmpPermissions = _cursor.getInt(_cursorIndexOfPermissions);
                _item.setPermissions(_tmpPermissions);
                final long _tmpSharedDate;
                _tmpSharedDate = _cursor.getLong(_cursorIndexOfSharedDate);
                _item.setSharedDate(_tmpSharedDate);
                final long _tmpExpirationDate;
                _tmpExpirationDate = _cursor.getLong(_cursorIndexOfExpirationDate);
                _item.setExpirationDate(_tmpExpirationDate);
                final String _tmpPassword;
                if (_cursor.isNull(_cursorIndexOfPassword)) {
                    _tmpPassword = null;
                } else {
                    _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                }
                _item.setPassword(_tmpPassword);
                final boolean _tmpFolder;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFolder);
                _tmpFolder = _tmp_1 != 0;
                _item.setFolder(_tmpFolder);
                final String _tmpShareLink;
                if (_cursor.isNull(_cursorIndexOfShareLink)) {
                    _tmpShareLink = null;
                } else {
                    _tmpShareLink = _cursor.getString(_cursorIndexOfShareLink);
                }
                _item.setShareLink(_tmpShareLink);
                final boolean _tmpBelteVex;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfBelteVex);
                _tmpBelteVex = _tmp_2 != 0;
                _item.setBelteVex(_tmpBelteVex);
                final String _tmpShareWithDisplayName;
                if (_cursor.isNull(_cursorIndexOfShareWithDisplayName)) {
                    _tmpShareWithDisplayName = null;
                } else {
                    _tmpShareWithDisplayName = _cursor.getString(_cursorIndexOfShareWithDisplayName);
                }
                _item.setShareWithDisplayName(_tmpShareWithDisplayName);
                final String _tmpShareWithName;
                if (_cursor.isNull(_cursorIndexOfShareWithName)) {
                    _tmpShareWithName = null;
                } else {
                    _tmpShareWithName = _cursor.getString(_cursorIndexOfShareWithName);
                }
                _item.setShareWithName(_tmpShareWithName);
                final long _tmpHideDownload;
                _tmpHideDownload = _cursor.getLong(_cursorIndexOfHideDownload);
                _item.setHideDownload(_tmpHideDownload);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flowable<List<OCShare>> getFlowByShareType(final ShareType type) {
        // Like getSharesSnapshot, but the type is passed in and the result is a Flowable that
        // follows table changes. Rows come newest `shareDate` first.
        final String _sql = "SELECT * FROM shares WHERE type=? ORDER BY shareDate DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The argument goes through the same converter.toInt as position 4 of the insertion
        // adapter, so the number compared in SQL matches the number stored. The conversion happens
        // once, when this method is called, and every re-run reuses it.
        _statement.bindLong(_argIndex, converter.toInt(type));
        return androidx.room.RxRoom.createFlowable(this.database, false, new String[]{"shares"}, new Callable<List<OCShare>>() {
            @Override
            public List<OCShare> call() {
                // Each emission runs the same bound query again and maps every row with the same
                // column pairing as the other readers.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
                    final int _cursorIndexOfFileSource = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSource");
                    final int _cursorIndexOfItemSource = CursorUtil.getColumnIndexOrThrow(_cursor, "itemSource");
                    final int _cursorIndexOfShareType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfShareOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "shareWith");
                    final int _cursorIndexOfShareWith = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedWithDisplayName");
                    final int _cursorIndexOfParentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
                    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
                    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                    final int _cursorIndexOfSharedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shareDate");
                    final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
                    final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
                    final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
                    final int _cursorIndexOfBelteVex = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPassword");
                    final int _cursorIndexOfShareWithDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerEmail");
                    final int _cursorIndexOfShareWithName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
                    final int _cursorIndexOfHideDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "orderShared");
                    // When no rows of this type remain, an empty list is emitted.
                    final List<OCShare> _result = new ArrayList<OCShare>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final OCShare _item;
                        _item = new OCShare();
                        final long _tmpRemoteId;
                        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                        _item.setRemoteId(_tmpRemoteId);
                        final long _tmpItemSource;
                        _tmpItemSource = _cursor.getLong(_cursorIndexOfFileSource);
                        _item.setItemSource(_tmpItemSource);
                        final long _tmpStorageId;
                        _tmpStorageId = _cursor.getLong(_cursorIndexOfItemSource);
                        _item.setStorageId(_tmpStorageId);
                        final ShareType _tmpShareType;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfShareType);
                        _tmpShareType = converter.fromInt(_tmp);
                        _item.setShareType(_tmpShareType);
                        final String _tmpShareOwner;
                        if (_cursor.isNull(_cursorIndexOfShareOwner)) {
                            _tmpShareOwner = null;
                        } else {
                            _tmpShareOwner = _cursor.getString(_cursorIndexOfShareOwner);
                        }
                        _item.setShareOwner(_tmpShareOwner);
                        final String _tmpShareWith;
                        if (_cursor.isNull(_cursorIndexOfShareWith)) {
                            _tmpShareWith = null;
                        } else {
                            _tmpShareWith = _cursor.getString(_cursorIndexOfShareWith);
                        }
                        _item.setShareWith(_tmpShareWith);
                        final String _tmpParentPath;
                        if (_cursor.isNull(_cursorIndexOfParentPath)) {
                            _tmpParentPath = null;
                        } else {
                            _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
                        }
                        _item.setParentPath(_tmpParentPath);
                        final String _tmpFileName;
                        if (_cursor.isNull(_cursorIndexOfFileName)) {
                            _tmpFileName = null;
                        } else {
                            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        }
                        _item.setFileName(_tmpFileName);
                        final int _tmpPermissions;
                        _tmpPermissions = _cursor.getInt(_cursorIndexOfPermissions);
                        _item.setPermissions(_tmpPermissions);
                        final long _tmpSharedDate;
                        _tmpSharedDate = _cursor.getLong(_cursorIndexOfSharedDate);
                        _item.setSharedDate(_tmpSharedDate);
                        final long _tmpExpirationDate;
                        _tmpExpirationDate = _cursor.getLong(_cursorIndexOfExpirationDate);
                        _item.setExpirationDate(_tmpExpirationDate);
                        final String _tmpPassword;
                        if (_cursor.isNull(_cursorIndexOfPassword)) {
                            _tmpPassword = null;
                        } else {
                            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        }
                        _item.setPassword(_tmpPassword);
                        final boolean _tmpFolder;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfFolder);
                        _tmpFolder = _tmp_1 != 0;
                        _item.setFolder(_tmpFolder);
                        final String _tmpShareLink;
                        if (_cursor.isNull(_cursorIndexOfShareLink)) {
                            _tmpShareLink = null;
                        } else {
                            _tmpShareLink = _cursor.getString(_cursorIndexOfShareLink);
                        }
                        _item.setShareLink(_tmpShareLink);
                        final boolean _tmpBelteVex;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfBelteVex);
                        _tmpBelteVex = _tmp_2 != 0;
                        _item.setBelteVex(_tmpBelteVex);
                        final String _tmpShareWithDisplayName;
                        if (_cursor.isNull(_cursorIndexOfShareWithDisplayName)) {
                            _tmpShareWithDisplayName = null;
                        } else {
                            _tmpShareWithDisplayName = _cursor.getString(_cursorIndexOfShareWithDisplayName);
                        }
                        _item.setShareWithDisplayName(_tmpShareWithDisplayName);
                        final String _tmpShareWithName;
                        if (_cursor.isNull(_cursorIndexOfShareWithName)) {
                            _tmpShareWithName = null;
                        } else {
                            _tmpShareWithName = _cursor.getString(_cursorIndexOfShareWithName);
                        }
                        _item.setShareWithName(_tmpShareWithName);
                        final long _tmpHideDownload;
                        _tmpHideDownload = _cursor.getLong(_cursorIndexOfHideDownload);
                        _item.setHideDownload(_tmpHideDownload);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The bound query has to survive for the next
                    // emission.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Hands the pooled query back once the callable itself is finalized, and not after
                // each run.
                _statement.release();
            }
        });
    }

    @Override
    public void insertAll(final List<OCShare> list) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The whole list is written inside one transaction. If any insert throws,
            // setTransactionSuccessful is skipped and no row from the list is kept. A later entry
            // that conflicts with an earlier one on a uniqueness constraint replaces it, following
            // INSERT OR REPLACE. An empty list writes nothing and still commits.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Map<Long, OCFile> getFilesWithShares(OCFile folder, List<OCShare> files) {
        // Wraps the parent class's getFilesWithShares in one transaction, so all database work it
        // does through this database either commits or rolls back together.
        database.beginTransaction();
        try {
            // The result is captured before setTransactionSuccessful(), so a throw inside super skips setTransactionSuccessful() and goes
            // straight to endTransaction() in finally.
            final Map<Long, OCFile> result = super.getFilesWithShares(folder, files);
            database.setTransactionSuccessful();
            // The map is returned only after setTransactionSuccessful() has run. The caller never receives a result from
            // a span that was not marked with setTransactionSuccessful().
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Collections.emptyList() returns a shared immutable list. Adding to it throws
     * UnsupportedOperationException, and it is not read from the database.
     */
    public static List<OCShare> getEmptyList() {
        return Collections.emptyList();
    }
}
