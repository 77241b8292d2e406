/*
 * Implements SyncedFolderDao against the SyncedFolder table of a RoomDatabase. The constructor
 * builds five reusable statements: insert, delete and update adapters that bind a SyncedFolder's
 * seven columns, a delete of every row, and a bulk enable update. Each write runs its statement
 * inside a transaction that commits only if setTransactionSuccessful is reached before
 * endTransaction, so an exception rolls it back. The three reads share one row mapping that uses
 * getColumnIndexOrThrow, so a missing column fails the read instead of being skipped. observeAll
 * wraps that mapping in a Flowable that re-queries whenever the syncedfolder table changes.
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

import app.db.model.SyncedFolder;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncedFolderDaoImpl implements SyncedFolderDao {
  // Database that owns every adapter and statement below; fixed at construction.
  public final RoomDatabase __db;

  // Compiled INSERT reused across calls; insert returns its new row id.
  public final EntityInsertionAdapter<SyncedFolder> __insertionAdapterOfSyncedFolder;

  public final EntityDeletionOrUpdateAdapter<SyncedFolder> __deletionAdapterOfSyncedFolder;

  // Runs the UPDATE that rewrites all columns of the row with the object's id.
  public final EntityDeletionOrUpdateAdapter<SyncedFolder> __updateAdapterOfSyncedFolder;

  // Statement deleting every syncedfolder row; built with the others at construction.
  public final SharedSQLiteStatement __preparedStmtOfTruncate;

  // Shared UPDATE that sets one enabled flag on every row; setAllEnabled acquires it and must
  // release it.
  public final SharedSQLiteStatement __preparedStmtOfEnableAll;

  public SyncedFolderDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSyncedFolder = new EntityInsertionAdapter<SyncedFolder>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, which SQLite replaces with a new rowid when id
        // is the integer primary key. OR IGNORE skips a row that breaks a constraint, and
        // insertAndReturnId then gives -1.
        return "INSERT OR IGNORE INTO `SyncedFolder` (`id`,`localPath`,`remotePath`,`account`,`enabled`,`lastSync`,`mediaType`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SyncedFolder value) {
        // Bind positions follow the column list: 1 id, 2 localPath, 3 remotePath, 4 account, 5
        // enabled, 6 lastSync, 7 mediaType. Reordering either side stores values in the wrong
        // columns.
        stmt.bindLong(1, value.getId());
        if (value.getLocalPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalPath());
        }
        if (value.getRemotePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRemotePath());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccount());
        }
        final int _tmp;
        // enabled is stored as 1 or 0, and the readers below turn any non-zero value back into
        // true.
        _tmp = value.isEnabled() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getLastSync());
        stmt.bindLong(7, value.getMediaType());
      }
    };
    this.__deletionAdapterOfSyncedFolder = new EntityDeletionOrUpdateAdapter<SyncedFolder>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the other fields of the passed object do not affect which row
        // is removed; an unknown id deletes nothing.
        return "DELETE FROM `SyncedFolder` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SyncedFolder value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSyncedFolder = new EntityDeletionOrUpdateAdapter<SyncedFolder>(__db) {
      @Override
      public String createQuery() {
        // id is bound twice, as the new value and in WHERE. Both come from getId, so the key
        // itself never changes, and a conflicting update is skipped silently by OR IGNORE.
        return "UPDATE OR IGNORE `SyncedFolder` SET `id` = ?,`localPath` = ?,`remotePath` = ?,`account` = ?,`enabled` = ?,`lastSync` = ?,`mediaType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SyncedFolder value) {
        stmt.bindLong(1, value.getId());
        if (value.getLocalPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalPath());
        }
        if (value.getRemotePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRemotePath());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccount());
        }
        final int _tmp;
        _tmp = value.isEnabled() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getLastSync());
        stmt.bindLong(7, value.getMediaType());
        // Position 8 feeds WHERE id = ?, selecting the row to overwrite.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfTruncate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM syncedfolder";
        return _query;
      }
    };
    this.__preparedStmtOfEnableAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row gets the same flag and has lastSync reset to 0, whatever its previous state.
        final String _query = "UPDATE syncedfolder SET enabled = ?, lastSync = 0";
        return _query;
      }
    };
  }

  @Override
  public long insert(final SyncedFolder obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row, or -1 when OR IGNORE skipped it.
      final long _result = __insertionAdapterOfSyncedFolder.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SyncedFolder obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows were deleted, which is dropped here, so a missing row is not
      // reported.
      __deletionAdapterOfSyncedFolder.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SyncedFolder obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded too; updating an id that is not stored changes nothing
      // and raises nothing.
      __updateAdapterOfSyncedFolder.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setAllEnabled(final boolean enabled) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; the finally block must release it after
    // endTransaction so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEnableAll.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = enabled ? 1 : 0;
    // Index 1 is the single placeholder, enabled = ?; true binds 1 and false binds 0.
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed, which is ignored; on an empty
      // table it changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfEnableAll.release(_stmt);
    }
  }

  @Override
  public Flowable<List<SyncedFolder>> observeAll() {
    final String _sql = "SELECT * FROM syncedfolder ";
    // Taken from Room's statement pool with 0 arguments and released only in finalize, because the
    // Flowable re-runs call on every table change and needs the statement for its whole life.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not run inside a transaction; the table name list is what the
    // invalidation tracker watches to trigger re-queries.
    return RxRoom.createFlowable(__db, false, new String[]{"syncedfolder"}, new Callable<List<SyncedFolder>>() {
      @Override
      public List<SyncedFolder> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Unlike the getColumnIndex lookups of the preview DAOs, these throw
          // IllegalArgumentException when a column is absent, so all seven columns must exist.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePath");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSync");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
          // Sized to the row count; the list is rebuilt in full on each emission, not patched.
          final List<SyncedFolder> _result = new ArrayList<SyncedFolder>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SyncedFolder _item;
            _item = new SyncedFolder();
            final long _tmpId;
            // id, lastSync and mediaType are read as plain numbers, and each of the seven setters
            // is called for every row.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpLocalPath;
            // Text columns pass through isNull first, so a stored NULL path or account becomes
            // Java null.
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _item.setLocalPath(_tmpLocalPath);
            final String _tmpRemotePath;
            if (_cursor.isNull(_cursorIndexOfRemotePath)) {
              _tmpRemotePath = null;
            } else {
              _tmpRemotePath = _cursor.getString(_cursorIndexOfRemotePath);
            }
            _item.setRemotePath(_tmpRemotePath);
            final String _tmpAccount;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmpAccount = null;
            } else {
              _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            }
            _item.setAccount(_tmpAccount);
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            // Any non-zero enabled value reads back as true, matching the 1 written on insert and
            // update.
            _tmpEnabled = _tmp != 0;
            _item.setEnabled(_tmpEnabled);
            final long _tmpLastSync;
            _tmpLastSync = _cursor.getLong(_cursorIndexOfLastSync);
            _item.setLastSync(_tmpLastSync);
            final int _tmpMediaType;
            _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
            _item.setMediaType(_tmpMediaType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Runs when the callable is garbage collected, returning the query to the pool; its timing
        // depends on the collector.
        _statement.release();
      }
    });
  }

  @Override
  public List<SyncedFolder> getAll() {
    final String _sql = "SELECT * FROM syncedfolder";
    // Released in the finally block after the cursor closes, so each call takes and returns one
    // pooled query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePath");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSync");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final List<SyncedFolder> _result = new ArrayList<SyncedFolder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SyncedFolder _item;
        _item = new SyncedFolder();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        _item.setLocalPath(_tmpLocalPath);
        final String _tmpRemotePath;
        if (_cursor.isNull(_cursorIndexOfRemotePath)) {
          _tmpRemotePath = null;
        } else {
          _tmpRemotePath = _cursor.getString(_cursorIndexOfRemotePath);
        }
        _item.setRemotePath(_tmpRemotePath);
        final String _tmpAccount;
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccount = null;
        } else {
          _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        }
        _item.setAccount(_tmpAccount);
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        _item.setEnabled(_tmpEnabled);
        final long _tmpLastSync;
        _tmpLastSync = _cursor.getLong(_cursorIndexOfLastSync);
        _item.setLastSync(_tmpLastSync);
        final int _tmpMediaType;
        _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
        _item.setMediaType(_tmpMediaType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SyncedFolder> getEnabled() {
    // SQLite treats the integer enabled column as a condition: rows storing 1 match, and rows
    // storing 0 or NULL do not.
    final String _sql = "SELECT * FROM syncedfolder WHERE enabled ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePath");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSync");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final List<SyncedFolder> _result = new ArrayList<SyncedFolder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SyncedFolder _item;
        _item = new SyncedFolder();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        _item.setLocalPath(_tmpLocalPath);
        final String _tmpRemotePath;
        if (_cursor.isNull(_cursorIndexOfRemotePath)) {
          _tmpRemotePath = null;
        } else {
          _tmpRemotePath = _cursor.getString(_cursorIndexOfRemotePath);
        }
        _item.setRemotePath(_tmpRemotePath);
        final String _tmpAccount;
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccount = null;
        } else {
          _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        }
        _item.setAccount(_tmpAccount);
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        _item.setEnabled(_tmpEnabled);
        final long _tmpLastSync;
        _tmpLastSync = _cursor.getLong(_cursorIndexOfLastSync);
        _item.setLastSync(_tmpLastSync);
        final int _tmpMediaType;
        _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
        _item.setMediaType(_tmpMediaType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, as every column maps to a long, int, boolean or String.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }
}
