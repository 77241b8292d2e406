/*
 * Stores UploadTask rows in the Uploads table and reads them back as UploadTask objects. The
 * constructor builds the write adapters and prepared deletes once, and insert, delete, update,
 * reset, flush and clear reuse them. Every write sits between assertNotSuspendingTransaction/beginTransaction calls on __db and setTransactionSuccessful/endTransaction calls; setTransactionSuccessful
 * is skipped if the statement throws, while endTransaction always runs. Reads map each cursor row to a new
 * UploadTask through column indices found by name and the three converter fields, which both
 * binding and reading share. The observe methods do not query right away: they hand a Callable to
 * RxRoom.createFlowable and return the Flowable it builds.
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

import androidx.room.EntityDeletionOrUpdateAdapter;

import app.search.model.UploadTask;
import app.search.converter.ModeIntConverter;
import app.search.converter.OrderIntConverter;
import app.search.converter.SortingConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class UploadDaoImpl implements ItemDao {
  /**
   * Shared by every adapter and prepared statement built in the constructor, and used by each
   * method for the assertNotSuspendingTransaction, beginTransaction, setTransactionSuccessful and endTransaction calls around its work.
   */
  private final RoomDatabase __db;

  /**
   * Binds all thirteen UploadTask fields into the INSERT; insert passes items to it through insertAndReturnId.
   */
  private final EntityInsertionAdapter<UploadTask> __insertionAdapterOfUploadTask;

  /**
   * Turns the status value into the int bound at position 6, and turns it back on every read; one
   * instance serves both directions, so writes and reads share a single mapping.
   */
  private final OrderIntConverter statusConverter = new OrderIntConverter();

  /**
   * Converts lastResult to and from the int at position 11.
   */
  private final SortingConverter resultConverter = new SortingConverter();

  /**
   * Converts localBehavior to and from the int at position 13.
   */
  private final ModeIntConverter behaviorConverter = new ModeIntConverter();

  /**
   * Deletes by id alone; every other field of the item passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<UploadTask> __deletionAdapterOfUploadTask;

  /**
   * Rewrites every column of the row whose id matches the item's id.
   */
  private final EntityDeletionOrUpdateAdapter<UploadTask> __updateAdapterOfUploadTask;

  /**
   * Prepared delete of rows whose status is 0 or 3; only reset runs it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteStale;

  /**
   * Prepared delete of rows whose status is 1; only flush runs it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRunning;

  /**
   * Prepared delete with no WHERE clause; only clear runs it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Each SQL text comes from a createQuery override, so adding or renaming a column means changing the SQL,
   * the binding positions and the cursor reads together.
   */
  public UploadDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadTask = new EntityInsertionAdapter<UploadTask>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, so a task still holding id 0 is inserted without
        // an explicit id, while any other id is stored as given. OR IGNORE skips a row that breaks
        // a constraint instead of throwing.
        return "INSERT OR IGNORE INTO `Uploads` (`id`,`localPath`,`remotePath`,`account`,`size`,`status`,`workerId`,`progress`,`startTime`,`endTime`,`lastResult`,`forceOverwrite`,`localBehavior`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UploadTask value) {
        // Binding positions follow the column list in the INSERT, from 1 for id through 13 for
        // localBehavior.
        statement.bindLong(1, value.getTaskId());
        // Each nullable string goes through bindNull when it is null and through bindString otherwise; primitive
        // fields go straight through bindLong.
        if (value.getLocalPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getLocalPath());
        }
        if (value.getRemotePath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getRemotePath());
        }
        if (value.getAccountName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getAccountName());
        }
        statement.bindLong(5, value.getFileSize());
        final int _tmp;
        // The stored status is whatever int the converter returns; reads turn it back with
        // fromInt.
        _tmp = statusConverter.toInt(value.getStatus());
        statement.bindLong(6, _tmp);
        if (value.getChecksum() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getChecksum());
        }
        statement.bindLong(8, value.getAttempts());
        statement.bindLong(9, value.getCreatedAt());
        statement.bindLong(10, value.getUploadedBytes());
        final int _tmp_1;
        // lastResult is stored as the converter's int, not as its own value.
        _tmp_1 = resultConverter.toInt(value.getConflictBehavior());
        statement.bindLong(11, _tmp_1);
        final int _tmp_2;
        // Stored as 1 or 0; reads turn any non-zero value back into true.
        _tmp_2 = value.isWifiOnly() ? 1 : 0;
        statement.bindLong(12, _tmp_2);
        final int _tmp_3;
        // localBehavior is bound last, at position 13, matching the final column of the INSERT.
        _tmp_3 = behaviorConverter.toInt(value.getLocalBehavior());
        statement.bindLong(13, _tmp_3);
      }
    };
    this.__deletionAdapterOfUploadTask = new EntityDeletionOrUpdateAdapter<UploadTask>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so an item whose id matches no row deletes nothing and does not
        // throw.
        return "DELETE FROM `Uploads` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UploadTask value) {
        statement.bindLong(1, value.getTaskId());
      }
    };
    this.__updateAdapterOfUploadTask = new EntityDeletionOrUpdateAdapter<UploadTask>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, in SET and in WHERE, so the row keeps its id: an item with id 7
        // writes 7 into the row whose id is already 7. OR IGNORE leaves the row as it was if the
        // update would break a constraint.
        return "UPDATE OR IGNORE `Uploads` SET `id` = ?,`localPath` = ?,`remotePath` = ?,`account` = ?,`size` = ?,`status` = ?,`workerId` = ?,`progress` = ?,`startTime` = ?,`endTime` = ?,`lastResult` = ?,`forceOverwrite` = ?,`localBehavior` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UploadTask value) {
        // Positions 1 to 13 mirror the insert binding exactly, so a change to one must be copied
        // to the other.
        statement.bindLong(1, value.getTaskId());
        if (value.getLocalPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getLocalPath());
        }
        if (value.getRemotePath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getRemotePath());
        }
        if (value.getAccountName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getAccountName());
        }
        statement.bindLong(5, value.getFileSize());
        final int _tmp;
        _tmp = statusConverter.toInt(value.getStatus());
        statement.bindLong(6, _tmp);
        if (value.getChecksum() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getChecksum());
        }
        statement.bindLong(8, value.getAttempts());
        statement.bindLong(9, value.getCreatedAt());
        statement.bindLong(10, value.getUploadedBytes());
        final int _tmp_1;
        _tmp_1 = resultConverter.toInt(value.getConflictBehavior());
        statement.bindLong(11, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isWifiOnly() ? 1 : 0;
        statement.bindLong(12, _tmp_2);
        final int _tmp_3;
        _tmp_3 = behaviorConverter.toInt(value.getLocalBehavior());
        statement.bindLong(13, _tmp_3);
        // Position 14 fills the WHERE placeholder and selects the row being rewritten.
        statement.bindLong(14, value.getTaskId());
      }
    };
    this.__preparedStmtOfDeleteStale = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final StringBuilder _stringBuilder = new StringBuilder();
        // The statuses are joined into the SQL text rather than bound, so the statement takes no
        // arguments; the result is "DELETE FROM uploads WHERE status=0 OR status=3".
        _stringBuilder.append("DELETE FROM uploads WHERE status=0 OR status=");
        _stringBuilder.append("3");
        return _stringBuilder.toString();
      }
    };
    this.__preparedStmtOfDeleteRunning = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final StringBuilder _stringBuilder = new StringBuilder();
        // Builds "DELETE FROM uploads WHERE status=1", also with no bound arguments.
        _stringBuilder.append("DELETE FROM uploads WHERE status=");
        _stringBuilder.append("1");
        return _stringBuilder.toString();
      }
    };
    // Built but not kept; no method here deletes by account.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM uploads WHERE account=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM uploads";
        return _query;
      }
    };
  }

  @Override
  public long insert(final UploadTask item) {
    // assertNotSuspendingTransaction comes before beginTransaction on every write, and setTransactionSuccessful only after the adapter call returns. A throwing write
    // therefore skips setTransactionSuccessful, while the finally block still calls endTransaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The value insertAndReturnId returns is passed straight back to the caller.
      long _result = __insertionAdapterOfUploadTask.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UploadTask item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // h's return value is dropped, so the caller cannot tell whether any row matched.
      __deletionAdapterOfUploadTask.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UploadTask item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same bracket as delete; an update that hits no row or is ignored raises nothing here.
      __updateAdapterOfUploadTask.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void reset() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken with acquire before the beginTransaction/setTransactionSuccessful/endTransaction bracket. It is handed back with release only after
    // endTransaction, inside finally, so it is returned even when executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStale.acquire();
    __db.beginTransaction();
    try {
      // Removes every status 0 or 3 row; rows with any other status stay.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStale.release(_stmt);
    }
  }

  @Override
  public void flush() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRunning.acquire();
    __db.beginTransaction();
    try {
      // Removes status 1 rows only.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRunning.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Empties the table; status and account play no part.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public UploadTask getById(final long id) {
    final String _sql = "SELECT * FROM uploads WHERE id = ?";
    // The second argument to i equals the number of ? placeholders in each query here: 1 for this
    // one, 0 for the others.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the id to the single placeholder; ids that match no row lead to the null result below.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // assertNotSuspendingTransaction runs before the query just as before writes; the cursor and the statement are both
    // released in finally, whichever way the method returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by column name once before reading, so the mapping does not depend
      // on the column order SELECT * returns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePath");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "workerId");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfLastResult = CursorUtil.getColumnIndexOrThrow(_cursor, "lastResult");
      final int _cursorIndexOfForceOverwrite = CursorUtil.getColumnIndexOrThrow(_cursor, "forceOverwrite");
      final int _cursorIndexOfLocalBehavior = CursorUtil.getColumnIndexOrThrow(_cursor, "localBehavior");
      final UploadTask _result;
      // Only the first row is read. When no row has the id, the method returns null instead of
      // throwing.
      if (_cursor.moveToFirst()) {
        _result = new UploadTask();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setTaskId(_tmpId);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _result.setLocalPath(_tmpLocalPath);
        final String _tmpRemotePath;
        _tmpRemotePath = _cursor.getString(_cursorIndexOfRemotePath);
        _result.setRemotePath(_tmpRemotePath);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _result.setAccountName(_tmpAccount);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _result.setFileSize(_tmpSize);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        // The stored int goes back through the same converter insert and update used.
        _result.setStatus(statusConverter.fromInt(_tmpStatus));
        final String _tmpWorkerId;
        _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
        _result.setChecksum(_tmpWorkerId);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _result.setAttempts(_tmpProgress);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _result.setCreatedAt(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _result.setUploadedBytes(_tmpEndTime);
        final int _tmpLastResult;
        _tmpLastResult = _cursor.getInt(_cursorIndexOfLastResult);
        _result.setConflictBehavior(resultConverter.fromInt(_tmpLastResult));
        final boolean _tmpForceOverwrite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfForceOverwrite);
        // Any non-zero value, not just 1, reads back as true.
        _tmpForceOverwrite = _tmp != 0;
        _result.setWifiOnly(_tmpForceOverwrite);
        final int _tmpLocalBehavior;
        _tmpLocalBehavior = _cursor.getInt(_cursorIndexOfLocalBehavior);
        _result.setLocalBehavior(behaviorConverter.fromInt(_tmpLocalBehavior));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UploadTask> getAll() {
    // Despite the method name, only rows with status 1 are returned. The status is joined into the
    // SQL, so the statement needs no arguments.
    final String _sql = "SELECT * FROM uploads WHERE status=" + "1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePath");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "workerId");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfLastResult = CursorUtil.getColumnIndexOrThrow(_cursor, "lastResult");
      final int _cursorIndexOfForceOverwrite = CursorUtil.getColumnIndexOrThrow(_cursor, "forceOverwrite");
      final int _cursorIndexOfLocalBehavior = CursorUtil.getColumnIndexOrThrow(_cursor, "localBehavior");
      // Presized to the cursor's row count; the list is empty, not null, when nothing matches.
      final List<UploadTask> _result = new ArrayList<UploadTask>(_cursor.getCount());
      // Starting before the first row, moveToNext visits each row once, in the order the cursor
      // returns them.
      while (_cursor.moveToNext()) {
        final UploadTask _item;
        _item = new UploadTask();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setTaskId(_tmpId);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _item.setLocalPath(_tmpLocalPath);
        final String _tmpRemotePath;
        _tmpRemotePath = _cursor.getString(_cursorIndexOfRemotePath);
        _item.setRemotePath(_tmpRemotePath);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.setAccountName(_tmpAccount);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setFileSize(_tmpSize);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(statusConverter.fromInt(_tmpStatus));
        final String _tmpWorkerId;
        _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
        _item.setChecksum(_tmpWorkerId);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _item.setAttempts(_tmpProgress);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setCreatedAt(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.setUploadedBytes(_tmpEndTime);
        final int _tmpLastResult;
        _tmpLastResult = _cursor.getInt(_cursorIndexOfLastResult);
        _item.setConflictBehavior(resultConverter.fromInt(_tmpLastResult));
        final boolean _tmpForceOverwrite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfForceOverwrite);
        _tmpForceOverwrite = _tmp != 0;
        _item.setWifiOnly(_tmpForceOverwrite);
        final int _tmpLocalBehavior;
        _tmpLocalBehavior = _cursor.getInt(_cursorIndexOfLocalBehavior);
        _item.setLocalBehavior(behaviorConverter.fromInt(_tmpLocalBehavior));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Unlike in the observe methods, the statement serves this one query only, so it is released
      // here with the cursor.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<UploadTask>> observeActive() {
    // Selects status 0 or 3 rows: the same set reset deletes and observeCount counts.
    final String _sql = "SELECT * FROM uploads WHERE status=0 OR status=" + "3";
    // Created once per observeActive call and reused by every run of the Callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // No query runs here. RxRoom.createFlowable receives the handle, the table name "uploads" and the
    // Callable, and the Flowable it returns goes to the caller.
    return RxRoom.createFlowable(__db, false, new String[]{"uploads"}, new Callable<List<UploadTask>>() {
      @Override
      public List<UploadTask> call() throws Exception {
        // Each run opens a new cursor on the shared statement and closes it in finally, but leaves
        // the statement open for later runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePath");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "workerId");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfLastResult = CursorUtil.getColumnIndexOrThrow(_cursor, "lastResult");
          final int _cursorIndexOfForceOverwrite = CursorUtil.getColumnIndexOrThrow(_cursor, "forceOverwrite");
          final int _cursorIndexOfLocalBehavior = CursorUtil.getColumnIndexOrThrow(_cursor, "localBehavior");
          // An empty list, not null, is returned when no row matches.
          final List<UploadTask> _result = new ArrayList<UploadTask>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UploadTask _item;
            _item = new UploadTask();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setTaskId(_tmpId);
            final String _tmpLocalPath;
            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            _item.setLocalPath(_tmpLocalPath);
            final String _tmpRemotePath;
            _tmpRemotePath = _cursor.getString(_cursorIndexOfRemotePath);
            _item.setRemotePath(_tmpRemotePath);
            final String _tmpAccount;
            _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            _item.setAccountName(_tmpAccount);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            _item.setFileSize(_tmpSize);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(statusConverter.fromInt(_tmpStatus));
            final String _tmpWorkerId;
            _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
            _item.setChecksum(_tmpWorkerId);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item.setAttempts(_tmpProgress);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            _item.setCreatedAt(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            _item.setUploadedBytes(_tmpEndTime);
            final int _tmpLastResult;
            _tmpLastResult = _cursor.getInt(_cursorIndexOfLastResult);
            _item.setConflictBehavior(resultConverter.fromInt(_tmpLastResult));
            final boolean _tmpForceOverwrite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfForceOverwrite);
            _tmpForceOverwrite = _tmp != 0;
            _item.setWifiOnly(_tmpForceOverwrite);
            final int _tmpLocalBehavior;
            _tmpLocalBehavior = _cursor.getInt(_cursorIndexOfLocalBehavior);
            _item.setLocalBehavior(behaviorConverter.fromInt(_tmpLocalBehavior));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement is released only when this Callable object is finalized, since every run
        // of call reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<UploadTask>> observeAll() {
    // Same status 1 filter as getAll, despite the name; the row mapping below matches getAll's.
    final String _sql = "SELECT * FROM uploads WHERE status=" + "1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"uploads"}, new Callable<List<UploadTask>>() {
      @Override
      public List<UploadTask> call() throws Exception {
        // The same statement is reused across runs, as in observeActive; only the cursor is closed
        // each time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePath");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "workerId");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfLastResult = CursorUtil.getColumnIndexOrThrow(_cursor, "lastResult");
          final int _cursorIndexOfForceOverwrite = CursorUtil.getColumnIndexOrThrow(_cursor, "forceOverwrite");
          final int _cursorIndexOfLocalBehavior = CursorUtil.getColumnIndexOrThrow(_cursor, "localBehavior");
          final List<UploadTask> _result = new ArrayList<UploadTask>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UploadTask _item;
            _item = new UploadTask();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setTaskId(_tmpId);
            final String _tmpLocalPath;
            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            _item.setLocalPath(_tmpLocalPath);
            final String _tmpRemotePath;
            _tmpRemotePath = _cursor.getString(_cursorIndexOfRemotePath);
            _item.setRemotePath(_tmpRemotePath);
            final String _tmpAccount;
            _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            _item.setAccountName(_tmpAccount);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            _item.setFileSize(_tmpSize);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(statusConverter.fromInt(_tmpStatus));
            final String _tmpWorkerId;
            _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
            _item.setChecksum(_tmpWorkerId);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item.setAttempts(_tmpProgress);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            _item.setCreatedAt(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            _item.setUploadedBytes(_tmpEndTime);
            final int _tmpLastResult;
            _tmpLastResult = _cursor.getInt(_cursorIndexOfLastResult);
            _item.setConflictBehavior(resultConverter.fromInt(_tmpLastResult));
            final boolean _tmpForceOverwrite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfForceOverwrite);
            _tmpForceOverwrite = _tmp != 0;
            _item.setWifiOnly(_tmpForceOverwrite);
            final int _tmpLocalBehavior;
            _tmpLocalBehavior = _cursor.getInt(_cursorIndexOfLocalBehavior);
            _item.setLocalBehavior(behaviorConverter.fromInt(_tmpLocalBehavior));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released at finalization rather than after each run, for the same reason as in
        // observeActive.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Integer> observeCount() {
    // Counts the rows observeActive lists, status 0 or 3, without building any UploadTask.
    final String _sql = "SELECT count(*) FROM uploads WHERE status=0 OR status=" + "3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"uploads"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) always yields one row with a non-null value, so the result is the count
          // itself, and 0 when no row matches.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Like the other observe methods, the statement lives until this Callable is finalized.
        _statement.release();
      }
    });
  }
}
