/*
 * Stores trash-bin entries as FolderRequest rows in the TrashBinFiles table and reads them back
 * through Room. The constructor builds insert, delete and update adapters plus one reusable delete
 * statement, and each adapter binds a FolderRequest's fields by position, with NULL for any null
 * string. Every write opens a transaction and marks it successful only on the normal path, so an
 * exception rolls the batch back. Reads map columns by name: getById yields one object or null,
 * getByAccount a list, and observeByAccount a Flowable that re-queries whenever the table changes.
 */
package app.db.dao;

import androidx.room.RxRoom;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.model.FolderRequest;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("ALL")
public final class TrashBinFilesDaoImpl extends FolderSyncBase {
  /**
   * The database every adapter and query here is bound to; every transaction below is opened on
   * it.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<FolderRequest> __insertAdapter;

  public final EntityDeletionOrUpdateAdapter<FolderRequest> __deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<FolderRequest> __updateAdapter;

  /**
   * One compiled DELETE, reused across deleteByAccount calls through acquire and release instead
   * of being recompiled each time.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByParent;

  public TrashBinFilesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapter = new EntityInsertionAdapter<FolderRequest>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE skips any row whose insert would break a constraint, so upsertAll
        // leaves an existing conflicting row unchanged rather than overwriting it. The placeholder
        // order must match bind positions 1 to 8 below.
        return "INSERT OR IGNORE INTO `TrashBinFiles` (`remoteId`,`name`,`parent`,`mimeType`,`size`,`originalPath`,`deletionTime`,`account`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FolderRequest value) {
        // Long fields bind directly, but each String field is checked first because a null value
        // must go through bindNull instead of bindString.
        stmt.bindLong(1, value.getRemoteId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getParent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParent());
        }
        if (value.getMimeType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMimeType());
        }
        stmt.bindLong(5, value.getSize());
        if (value.getOriginalPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOriginalPath());
        }
        stmt.bindLong(7, value.getDeletionTime());
        if (value.getAccount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAccount());
        }
      }
    };
    this.__deleteAdapter = new EntityDeletionOrUpdateAdapter<FolderRequest>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only by remoteId, so deleteAll removes an entry even if its other
        // fields differ from the stored row.
        return "DELETE FROM `TrashBinFiles` WHERE `remoteId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FolderRequest value) {
        stmt.bindLong(1, value.getRemoteId());
      }
    };
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<FolderRequest>(__db) {
      @Override
      public String createQuery() {
        // There are nine placeholders: the first eight set every column, and the ninth, bound
        // again from getRemoteId, selects the row. An update therefore rewrites a row under the
        // same remoteId and cannot move it to another one.
        return "UPDATE OR IGNORE `TrashBinFiles` SET `remoteId` = ?,`name` = ?,`parent` = ?,`mimeType` = ?,`size` = ?,`originalPath` = ?,`deletionTime` = ?,`account` = ? WHERE `remoteId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FolderRequest value) {
        stmt.bindLong(1, value.getRemoteId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getParent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParent());
        }
        if (value.getMimeType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMimeType());
        }
        stmt.bindLong(5, value.getSize());
        if (value.getOriginalPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOriginalPath());
        }
        stmt.bindLong(7, value.getDeletionTime());
        if (value.getAccount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAccount());
        }
        stmt.bindLong(9, value.getRemoteId());
      }
    };
    this.__preparedStmtOfDeleteByParent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The column matched is parent, and deleteByAccount binds its account argument here, so it
        // removes the rows whose parent equals that string.
        final String _query = "DELETE FROM trashbinfiles WHERE parent=?";
        return _query;
      }
    };
  }

  // This DAO needs no type converters.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll(final List<? extends FolderRequest> files) {
    // Room's check that this blocking call is not made from inside a suspending transaction, done
    // before the transaction begins.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per element, binding each remoteId, and all deletes
      // commit together or none do. An empty list runs no statement and commits an empty
      // transaction.
      __deleteAdapter.handleMultiple(files);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertAll(final List<FolderRequest> files) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is inserted in turn through the same compiled statement. Ignored conflicts do
      // not throw, so the transaction still commits with the rows that did insert.
      __insertAdapter.insert(files);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByAccount(final String account) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParent.acquire();
    // A null account binds NULL, and since parent = NULL is never true in SQL, the call then
    // deletes nothing.
    if (account == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, account);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of affected rows, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction inside the finally block, so the shared statement is
      // returned for reuse even if the delete throws.
      __preparedStmtOfDeleteByParent.release(_stmt);
    }
  }

  @Override
  public FolderRequest getById(final Long id) {
    final String _sql = "SELECT * FROM trashbinfiles WHERE remoteId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and remoteId = NULL never matches, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow raises an exception when a column is absent. A table missing any of
      // these eight columns therefore makes the read fail instead of producing partly filled
      // objects.
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPath");
      final int _cursorIndexOfDeletionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deletionTime");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final FolderRequest _result;
      // Only the first row is mapped, and any further rows sharing the remoteId are ignored. An
      // empty cursor leads to a null result.
      if (_cursor.moveToFirst()) {
        _result = new FolderRequest();
        final long _tmpRemoteId;
        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        _result.setRemoteId(_tmpRemoteId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpParent;
        if (_cursor.isNull(_cursorIndexOfParent)) {
          _tmpParent = null;
        } else {
          _tmpParent = _cursor.getString(_cursorIndexOfParent);
        }
        _result.setParent(_tmpParent);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _result.setMimeType(_tmpMimeType);
        final long _tmpSize;
        // size and deletionTime are read without an isNull check, so a NULL stored there arrives
        // as 0, which is what getLong returns for NULL on SQLite cursors.
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _result.setSize(_tmpSize);
        final String _tmpOriginalPath;
        if (_cursor.isNull(_cursorIndexOfOriginalPath)) {
          _tmpOriginalPath = null;
        } else {
          _tmpOriginalPath = _cursor.getString(_cursorIndexOfOriginalPath);
        }
        _result.setOriginalPath(_tmpOriginalPath);
        final long _tmpDeletionTime;
        _tmpDeletionTime = _cursor.getLong(_cursorIndexOfDeletionTime);
        _result.setDeletionTime(_tmpDeletionTime);
        final String _tmpAccount;
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccount = null;
        } else {
          _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        }
        _result.setAccount(_tmpAccount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both happen even if mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<FolderRequest>> observeByAccount(final String account) {
    // Sorted by deletionTime ascending, so the oldest deletion comes first; times 400, 100 and 250
    // are emitted as 100, 250, 400.
    final String _sql = "SELECT * FROM trashbinfiles WHERE parent=? ORDER BY deletionTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    // RxRoom re-runs the callable and emits a new list whenever the trashbinfiles table is
    // invalidated. The false argument means each run is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"trashbinfiles"}, new Callable<List<FolderRequest>>() {
      @Override
      public List<FolderRequest> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPath");
          final int _cursorIndexOfDeletionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deletionTime");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          // The list is presized to the cursor's row count. A query with no matching rows,
          // including a null account, emits an empty list rather than null.
          final List<FolderRequest> _result = new ArrayList<FolderRequest>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FolderRequest _item;
            _item = new FolderRequest();
            final long _tmpRemoteId;
            _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
            _item.setRemoteId(_tmpRemoteId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpParent;
            if (_cursor.isNull(_cursorIndexOfParent)) {
              _tmpParent = null;
            } else {
              _tmpParent = _cursor.getString(_cursorIndexOfParent);
            }
            _item.setParent(_tmpParent);
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            _item.setMimeType(_tmpMimeType);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            _item.setSize(_tmpSize);
            final String _tmpOriginalPath;
            if (_cursor.isNull(_cursorIndexOfOriginalPath)) {
              _tmpOriginalPath = null;
            } else {
              _tmpOriginalPath = _cursor.getString(_cursorIndexOfOriginalPath);
            }
            _item.setOriginalPath(_tmpOriginalPath);
            final long _tmpDeletionTime;
            _tmpDeletionTime = _cursor.getLong(_cursorIndexOfDeletionTime);
            _item.setDeletionTime(_tmpDeletionTime);
            final String _tmpAccount;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmpAccount = null;
            } else {
              _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            }
            _item.setAccount(_tmpAccount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Every re-run of the callable reuses this bound query, so it is released only when the
        // callable itself is finalized, never after a single call.
        _statement.release();
      }
    });
  }

  @Override
  public List<FolderRequest> getByAccount(final String account) {
    // Same filter as observeByAccount but with no ORDER BY, so rows come back in whatever order
    // SQLite returns them.
    final String _sql = "SELECT * FROM trashbinfiles WHERE parent=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPath");
      final int _cursorIndexOfDeletionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deletionTime");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      // An empty result returns an empty list, never null.
      final List<FolderRequest> _result = new ArrayList<FolderRequest>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FolderRequest _item;
        _item = new FolderRequest();
        final long _tmpRemoteId;
        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        _item.setRemoteId(_tmpRemoteId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpParent;
        if (_cursor.isNull(_cursorIndexOfParent)) {
          _tmpParent = null;
        } else {
          _tmpParent = _cursor.getString(_cursorIndexOfParent);
        }
        _item.setParent(_tmpParent);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item.setMimeType(_tmpMimeType);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpOriginalPath;
        if (_cursor.isNull(_cursorIndexOfOriginalPath)) {
          _tmpOriginalPath = null;
        } else {
          _tmpOriginalPath = _cursor.getString(_cursorIndexOfOriginalPath);
        }
        _item.setOriginalPath(_tmpOriginalPath);
        final long _tmpDeletionTime;
        _tmpDeletionTime = _cursor.getLong(_cursorIndexOfDeletionTime);
        _item.setDeletionTime(_tmpDeletionTime);
        final String _tmpAccount;
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccount = null;
        } else {
          _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        }
        _item.setAccount(_tmpAccount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void replaceForAccount(final String account, final List<FolderRequest> items) {
    // super.replaceForAccount runs entirely between beginTransaction and endTransaction. If it
    // throws, setTransactionSuccessful is skipped, and everything it wrote through this database
    // is rolled back as one unit.
    __db.beginTransaction();
    try {
      super.replaceForAccount(account, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
