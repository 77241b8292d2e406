/*
 * Implements the DAO with explicit statement binding on a RoomDatabase. The constructor prepares
 * one insert adapter and three reusable delete statements. Each write binds its arguments, runs
 * inside a transaction marked successful only after execution, and releases its statement in
 * finally. Queries take a pooled RoomSQLiteQuery, map the cursor, then close and release both.
 * FileRecord getters map to columns by position, so bind order, column names and the SQL text must
 * stay in step.
 */
package app.storage.db;

import android.database.Cursor;

import com.brivivel.android.data.db.room.model.ReleaseInfo;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.FileRecord;

import java.util.ArrayList;
import java.util.List;

public final class FreeUpSpaceDaoImpl implements FreeUpSpaceDao {
  public final RoomDatabase __db;

  /**
   * `bind` fills the six placeholders in the column order written in `createQuery`.
   */
  public final EntityInsertionAdapter<FileRecord> __insertAdapterOfFileRecord;

  /**
   * Shared statements are reused across calls, so every `acquire` must be paired with a `release`
   * for the next caller to get one back.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByAccount;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByLocalPath;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByRemoteId;

  public FreeUpSpaceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfFileRecord = new EntityInsertionAdapter<FileRecord>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` turns a state of 0 into NULL for `idFreeUpSpace`. OR IGNORE makes a
        // conflicting row a no-op rather than an error.
        return "INSERT OR IGNORE INTO `FreeUpSpace` (`idFreeUpSpace`,`account`,`localPath`,`remotePath`,`size`,`remoteId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileRecord value) {
        // Mapping by index: state→idFreeUpSpace, name→account, label→localPath, remotePath, size,
        // modifiedAt→remoteId. The query method reads them back through the same pairs.
        stmt.bindLong(1, value.getState());
        // A null getter result goes through `bindNull` rather than `bindString`.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
        if (value.getRemotePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRemotePath());
        }
        stmt.bindLong(5, value.getSize());
        stmt.bindLong(6, value.getModifiedAt());
      }
    };
    this.__preparedStmtOfDeleteByAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM freeupspace WHERE account=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByLocalPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM freeupspace WHERE localPath=? and account=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByRemoteId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM freeupspace WHERE remoteId=? and account=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FileRecord fileToUpload) {
    // Room refuses this blocking call while a suspending transaction is active on the thread.
    __db.assertNotSuspendingTransaction();
    // `endTransaction` in finally commits only if `setTransactionSuccessful` was reached, so an
    // exception from the insert rolls it back.
    __db.beginTransaction();
    try {
      __insertAdapterOfFileRecord.insert(fileToUpload);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByAccount(final String account) {
    __db.assertNotSuspendingTransaction();
    // `acquire` hands out the shared statement, or a new one if it is in use; the finally block
    // returns it after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAccount.acquire();
    int _argIndex = 1;
    // A null account binds NULL, and `account=NULL` matches no row in SQL, so the delete removes
    // nothing and returns 0.
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    __db.beginTransaction();
    try {
      // `executeUpdateDelete` returns the number of rows removed, which is passed straight back to
      // the caller.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByAccount.release(_stmt);
    }
  }

  @Override
  public int deleteByRemoteId(final long remoteId, final String account) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRemoteId.acquire();
    int _argIndex = 1;
    // `remoteId` goes to placeholder 1 and `account` to 2, matching "remoteId=? and account=?".
    _stmt.bindLong(_argIndex, remoteId);
    _argIndex = 2;
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByRemoteId.release(_stmt);
    }
  }

  @Override
  public int deleteByLocalPathAndAccount(final String fileName, final String account) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLocalPath.acquire();
    int _argIndex = 1;
    // `fileName` is compared against the `localPath` column.
    if (fileName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fileName);
    }
    _argIndex = 2;
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByLocalPath.release(_stmt);
    }
  }

  @Override
  public List<FileRecord> queryByAccount(final String account) {
    final String _sql = "SELECT * FROM freeupspace WHERE account=?";
    // The 1 reserves one bind argument; the pooled query is released in finally.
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
      // Column indexes are looked up by name once before the loop, and `getColumnIndexOrThrow`
      // throws if a column is missing.
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "idFreeUpSpace");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePath");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      // The list is presized to the cursor's row count.
      final List<FileRecord> _result = new ArrayList<FileRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final String _tmpRemotePath;
        if (_cursor.isNull(_cursorIndexOfRemotePath)) {
          _tmpRemotePath = null;
        } else {
          _tmpRemotePath = _cursor.getString(_cursorIndexOfRemotePath);
        }
        final long _tmpSize;
        // Size and remoteId are read as longs; a NULL in either reads as 0 on Android cursors.
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final long _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
        // State is not a constructor argument, so it is set afterwards from `idFreeUpSpace`.
        final FileRecord _item = new FileRecord(_tmpName,_tmpLabel,_tmpRemotePath,_tmpSize,_tmpModifiedAt);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ReleaseInfo queryReleaseInfo(final String account) {
    final String _sql = "SELECT COUNT(*) as items, SUM(size) as size FROM freeupspace WHERE account=?";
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
      final ReleaseInfo _result;
      // An aggregate without GROUP BY returns exactly one row, so `moveToFirst` succeeds. For an
      // account with no entries, COUNT is 0 and SUM is NULL, which `getLong` reads as 0, giving
      // `ReleaseInfo(0, 0)`.
      if (_cursor.moveToFirst()) {
        final long _tmpItems;
        // Columns are read by position: 0 is `items` and 1 is `size`, as aliased in the SQL.
        _tmpItems = _cursor.getLong(0);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(1);
        _result = new ReleaseInfo(_tmpItems, _tmpSize);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
