/*
 * Stores ShareInfo objects as rows of the PendingFile table through Room statements compiled once
 * in the constructor against the shared RoomDatabase. Each public method borrows one of those
 * statements, or a pooled RoomSQLiteQuery, runs it and hands it back in a finally block. Writes
 * run inside a transaction that commits only when setTransactionSuccessful is reached, so an
 * exception rolls the change back. Reads rebuild each ShareInfo column by column, with
 * statusConverter turning the stored status integer back into the permissions value. observeAll
 * instead keeps its query alive and re-runs it whenever the table changes.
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

import app.search.model.ShareInfo;
import app.search.converter.PriorityIntConverter;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Gives UploadDaoBase concrete SQL; every member works through the single __db passed to the
 * constructor, so all statements here target the same database.
 */
public final class PendingFileDaoImpl extends UploadDaoBase {
    /**
     * Supplies transactions, the query pool and table-change tracking to every statement in this
     * class.
     */
    public final RoomDatabase __db;
    /**
     * Built once and reused; Room binds a fresh ShareInfo into the same compiled insert on each
     * call.
     */
    public final EntityInsertionAdapter<ShareInfo> __insertAdapterOfPendingFile;

    public final EntityDeletionOrUpdateAdapter<ShareInfo> __deletionAdapterOfPendingFile;

    public final EntityDeletionOrUpdateAdapter<ShareInfo> __updateAdapterOfPendingFile;

    /**
     * Shared compiled statements are handed out by acquire and must come back through release,
     * which every caller does in a finally block.
     */
    public final SharedSQLiteStatement __preparedStmtOfClear;

    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * Used in both directions: toInt when binding permissions into the status column, fromInt when
     * reading status back, so the two mappings must stay inverse.
     */
    public final PriorityIntConverter statusConverter = new PriorityIntConverter();

    public PendingFileDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertAdapterOfPendingFile = new EntityInsertionAdapter<ShareInfo>(__db) {
        @Override
        public String createQuery() {
          // nullif turns an id of 0 into NULL, so a ShareInfo whose shareId is still 0 lets the
          // table pick the key. OR IGNORE skips a row that would break a constraint instead of
          // throwing.
          return "INSERT OR IGNORE INTO `PendingFile` (`id`,`localPath`,`remotePath`,`account`,`syncedFolderId`,`status`,`progress`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement _stmt, ShareInfo value) {
          // Bind order must match the seven placeholders: shareId to id, ownerName to localPath,
          // url to remotePath, path to account, expiryDate to syncedFolderId, permissions to
          // status, fileId to progress.
          _stmt.bindLong(1, value.getShareId());
          // Nulls need bindNull because Android's bindString rejects a null value with an
          // exception.
          if (value.getOwnerName() == null) {
            _stmt.bindNull(2);
          } else {
            _stmt.bindString(2, value.getOwnerName());
          }
          if (value.getUrl() == null) {
            _stmt.bindNull(3);
          } else {
            _stmt.bindString(3, value.getUrl());
          }
          if (value.getPath() == null) {
            _stmt.bindNull(4);
          } else {
            _stmt.bindString(4, value.getPath());
          }
          _stmt.bindLong(5, value.getExpiryDate());
          _stmt.bindLong(6, statusConverter.toInt(value.getPermissions()));
          _stmt.bindLong(7, value.getFileId());
        }
      };
      this.__deletionAdapterOfPendingFile = new EntityDeletionOrUpdateAdapter<ShareInfo>(__db) {
        @Override
        public String createQuery() {
          // Matches on the primary key alone, so only shareId of the passed object matters.
          return "DELETE FROM `PendingFile` WHERE `id` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement _stmt, ShareInfo value) {
          _stmt.bindLong(1, value.getShareId());
        }
      };
      this.__updateAdapterOfPendingFile = new EntityDeletionOrUpdateAdapter<ShareInfo>(__db) {
        @Override
        public String createQuery() {
          // OR IGNORE makes a conflicting update a silent no-op rather than an error.
          return "UPDATE OR IGNORE `PendingFile` SET `id` = ?,`localPath` = ?,`remotePath` = ?,`account` = ?,`syncedFolderId` = ?,`status` = ?,`progress` = ? WHERE `id` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement _stmt, ShareInfo value) {
          // The id is bound twice, as the new value at 1 and as the WHERE key at 8; both come from
          // shareId, so the key itself never changes.
          _stmt.bindLong(1, value.getShareId());
          if (value.getOwnerName() == null) {
            _stmt.bindNull(2);
          } else {
            _stmt.bindString(2, value.getOwnerName());
          }
          if (value.getUrl() == null) {
            _stmt.bindNull(3);
          } else {
            _stmt.bindString(3, value.getUrl());
          }
          if (value.getPath() == null) {
            _stmt.bindNull(4);
          } else {
            _stmt.bindString(4, value.getPath());
          }
          _stmt.bindLong(5, value.getExpiryDate());
          _stmt.bindLong(6, PendingFileDaoImpl.this.statusConverter.toInt(value.getPermissions()));
          _stmt.bindLong(7, value.getFileId());
          _stmt.bindLong(8, value.getShareId());
        }
      };
      this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
        @Override
        public String createQuery() {
          // No WHERE clause, so every pending row is removed.
          String query = "DELETE FROM PendingFile";
          return query;
        }
      };
      this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
        @Override
        public String createQuery() {
          // Filters on syncedFolderId, not on the id column.
          String query = "DELETE FROM PendingFile WHERE syncedFolderId = ?";
          return query;
        }
      };
    }

    @Override
    public void delete(ShareInfo pendingFile) {
      // Room throws here if the call is made inside a suspending transaction.
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();
      try {
        this.__deletionAdapterOfPendingFile.handle(pendingFile);
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    }

    @Override
    public void clear() {
      this.__db.assertNotSuspendingTransaction();
      // acquire returns the shared compiled statement when it is free, so release in the finally
      // block is what lets later calls reuse it.
      SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
      this.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
        this.__preparedStmtOfClear.release(_stmt);
      }
    }

    @Override
    public void deleteByFolder(long folderId) {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteById.acquire();
      _stmt.bindLong(1, folderId);
      this.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
        this.__preparedStmtOfDeleteById.release(_stmt);
      }
    }

    @Override
    public ShareInfo getById(long folderId) {
      // The query comes from Room's pool with one argument slot and must be released after use.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pendingfile WHERE id = ?", 1);
      _statement.bindLong(1, folderId);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
      try {
        // getColumnIndexOrThrow throws if the table has no column of that name, so a schema change
        // shows up here rather than as silently wrong data.
        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
        int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePath");
        int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
        int _cursorIndexOfSyncedFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedFolderId");
        int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
        ShareInfo _result = null;
        // id is compared for equality, so only the first matching row is read; with no match
        // _result stays null and the caller gets null.
        if(_cursor.moveToFirst()) {
          _result = new ShareInfo();
          _result.setShareId(_cursor.getLong(_cursorIndexOfId));
          _result.setOwnerName(_cursor.getString(_cursorIndexOfLocalPath));
          _result.setUrl(_cursor.getString(_cursorIndexOfRemotePath));
          _result.setPath(_cursor.getString(_cursorIndexOfAccount));
          _result.setExpiryDate(_cursor.getLong(_cursorIndexOfSyncedFolderId));
          final int tmpStatus;
          tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          _result.setPermissions(this.statusConverter.fromInt(tmpStatus));
          _result.setFileId(_cursor.getLong(_cursorIndexOfProgress));
        }
        return _result;
      } finally {
        // The cursor is closed before the query goes back to the pool, and both happen even if
        // mapping throws.
        _cursor.close();
        _statement.release();
      }
    }

    @Override
    public Flowable<List<ShareInfo>> observeAll() {
      // Held for the whole life of the Flowable rather than released after one read, because
      // call() runs again on every emission.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pendingfile ", 0);
      // Emits the current rows on subscription and again each time Room reports a write to
      // pendingfile.
      return RxRoom.createFlowable(this.__db, false, new String[] {"pendingfile"}, new Callable<List<ShareInfo>>() {
        @Override
        public List<ShareInfo> call() throws Exception {
          Cursor _cursor = DBUtil.query(PendingFileDaoImpl.this.__db, _statement, false, null);
          try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePath");
            int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            int _cursorIndexOfSyncedFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedFolderId");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            // Sizing the list from getCount avoids regrowth; an empty table yields an empty list,
            // never null.
            final List<ShareInfo> _result = new ArrayList<ShareInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ShareInfo _item;
              _item = new ShareInfo();
              _item.setShareId(_cursor.getLong(_cursorIndexOfId));
              _item.setOwnerName(_cursor.getString(_cursorIndexOfLocalPath));
              _item.setUrl(_cursor.getString(_cursorIndexOfRemotePath));
              _item.setPath(_cursor.getString(_cursorIndexOfAccount));
              _item.setExpiryDate(_cursor.getLong(_cursorIndexOfSyncedFolderId));
              final int tmpStatus;
              tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              _item.setPermissions(statusConverter.fromInt(tmpStatus));
              _item.setFileId(_cursor.getLong(_cursorIndexOfProgress));
              _result.add(_item);
            }
            return _result;
          } finally {
            _cursor.close();
          }
        }

        // call() cannot release the shared query because it runs many times, so the release is
        // left to finalize, which runs once the Callable is garbage collected.
        @Override
        public void finalize() {
          _statement.release();
        }
      });
    }

    @Override
    public List<ShareInfo> getPending(int type) {
      // Only rows with status 0 or 2 qualify, and ORDER BY status ASC puts status 0 first. The
      // argument is bound to LIMIT, so it caps the row count: with stored statuses 2, 0, 1, 0, 2,
      // findByStatus(3) returns both status 0 rows and then one status 2 row, and the status 1 row
      // is never returned.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pendingfile WHERE status = 0 OR status =2 ORDER BY status ASC limit ? ", 1);
      _statement.bindLong(1, type);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
      try {
        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
        int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePath");
        int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
        int _cursorIndexOfSyncedFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedFolderId");
        int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
        final List<ShareInfo> _result = new ArrayList<ShareInfo>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ShareInfo _item;
          _item = new ShareInfo();
          _item.setShareId(_cursor.getLong(_cursorIndexOfId));
          _item.setOwnerName(_cursor.getString(_cursorIndexOfLocalPath));
          _item.setUrl(_cursor.getString(_cursorIndexOfRemotePath));
          _item.setPath(_cursor.getString(_cursorIndexOfAccount));
          _item.setExpiryDate(_cursor.getLong(_cursorIndexOfSyncedFolderId));
          final int tmpStatus;
          tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          _item.setPermissions(statusConverter.fromInt(tmpStatus));
          _item.setFileId(_cursor.getLong(_cursorIndexOfProgress));
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }

    @Override
    public List<ShareInfo> getByStatus(int status) {
      // Compares the raw stored integer, the value statusConverter.toInt produced, so
      // getByStatus(2) returns every row whose status column holds 2.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pendingfile WHERE status =? ", 1);
      _statement.bindLong(1, status);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
      try {
        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
        int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePath");
        int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
        int _cursorIndexOfSyncedFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedFolderId");
        int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
        final List<ShareInfo> _result = new ArrayList<ShareInfo>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ShareInfo _item;
          _item = new ShareInfo();
          _item.setShareId(_cursor.getLong(_cursorIndexOfId));
          _item.setOwnerName(_cursor.getString(_cursorIndexOfLocalPath));
          _item.setUrl(_cursor.getString(_cursorIndexOfRemotePath));
          _item.setPath(_cursor.getString(_cursorIndexOfAccount));
          _item.setExpiryDate(_cursor.getLong(_cursorIndexOfSyncedFolderId));
          final int tmpStatus;
          tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          _item.setPermissions(statusConverter.fromInt(tmpStatus));
          _item.setFileId(_cursor.getLong(_cursorIndexOfProgress));
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }

    @Override
    public void insert(ShareInfo pendingFile) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();
      try {
        this.__insertAdapterOfPendingFile.insert(pendingFile);
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    }

    @Override
    public void updateAll(List<ShareInfo> pendingFiles) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();
      try {
        this.__insertAdapterOfPendingFile.insert(pendingFiles);
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    }

    // Runs the base implementation inside a transaction
    @Override
    public void resetUploading() {
      this.__db.beginTransaction();
      try {
        // Any writes the base method makes commit together at endTransaction, or all roll back if
        // it throws.
        super.resetUploading();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    }

  @Override
  public void update(ShareInfo pendingFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of changed rows, which is discarded here; a ShareInfo whose
      // shareId matches no row changes nothing and raises no error.
      __updateAdapterOfPendingFile.handle(pendingFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
