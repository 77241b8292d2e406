/*
 * Stores FileEntry records in the uploads table through Room. The constructor builds one insertion
 * adapter, two delete/update adapters and four shared DELETE statements, all bound to the same
 * RoomDatabase, and the methods below reuse them. Every write asserts it is off the main thread
 * and runs inside a begin, mark-successful, end transaction. The reads map each cursor row field
 * by field into a new FileEntry, with three converters turning status, lastResult and
 * localBehavior into integers and back. Two methods return Flowables that Room re-runs whenever
 * the uploads table changes.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import app.converters.PermissionConverter;
import app.converters.SortOrderConverter;
import app.converters.VisibilityConverter;
import app.db.model.FileEntry;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadDaoImpl implements DownloadStore {
  // The single database that every adapter, statement and query here runs against.
  public final RoomDatabase __db;

  // Writes all thirteen columns of a FileEntry; only insert() uses it.
  public final EntityInsertionAdapter<FileEntry> __insertionAdapterOfUpload;

  // Maps FileEntry status to the integer kept in the status column and back; the raw numbers in
  // the WHERE clauses below are values of this mapping.
  public final VisibilityConverter __statusConverter = new VisibilityConverter();

  // Maps lastResult to and from the integer lastResult column.
  public final PermissionConverter __resultConverter = new PermissionConverter();

  // Maps localBehavior to and from the integer localBehavior column.
  public final SortOrderConverter __behaviorConverter = new SortOrderConverter();

  public final EntityDeletionOrUpdateAdapter<FileEntry> __deletionAdapterOfUpload;

  public final EntityDeletionOrUpdateAdapter<FileEntry> __updateAdapterOfUpload;

  // Each SharedSQLiteStatement compiles its SQL once and hands out a reusable statement through
  // acquire(), so every caller must release() it when done.
  public final SharedSQLiteStatement __preparedStmtOfDeletePendingOrFailed;

  public final SharedSQLiteStatement __preparedStmtOfDeleteCompleted;

  // Takes one parameter, the account to match.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByAccount;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the adapters and statements; Room compiles each statement lazily, so no SQL is
  // compiled or run until a method first uses one.
  public UploadDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUpload = new EntityInsertionAdapter<FileEntry>(__db) {
      @Override
      public String createQuery() {
        // The first value is wrapped in nullif(?, 0), so a FileEntry whose id is 0 is inserted
        // with a NULL id; OR IGNORE drops a row that breaks a constraint instead of failing.
        return "INSERT OR IGNORE INTO `Uploads` (`id`,`localPath`,`remotePath`,`account`,`size`,`status`,`workerId`,`progress`,`startTime`,`endTime`,`lastResult`,`forceOverwrite`,`localBehavior`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileEntry value) {
        // Placeholders are filled in the column order of the INSERT above, 1 through 13, so adding
        // a column means changing the SQL and this order together.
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
        // size, progress, startTime and endTime have no null branch and are always bound as
        // numbers.
        stmt.bindLong(5, value.getSize());
        stmt.bindLong(6, __statusConverter.toInt(value.getStatus()));
        if (value.getWorkerId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWorkerId());
        }
        stmt.bindLong(8, value.getProgress());
        stmt.bindLong(9, value.getStartTime());
        stmt.bindLong(10, value.getEndTime());
        stmt.bindLong(11, __resultConverter.toInt(value.getLastResult()));
        final int _tmp_2;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the readers turn any
        // non-zero value back into true.
        _tmp_2 = value.isForceOverwrite() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        stmt.bindLong(13, __behaviorConverter.toInt(value.getLocalBehavior()));
      }
    };
    this.__deletionAdapterOfUpload = new EntityDeletionOrUpdateAdapter<FileEntry>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Uploads` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileEntry value) {
        // Only the id is bound, so every other field of the passed FileEntry is ignored when
        // deleting.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfUpload = new EntityDeletionOrUpdateAdapter<FileEntry>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes an update that would break a constraint leave the row unchanged without
        // throwing.
        return "UPDATE OR IGNORE `Uploads` SET `id` = ?,`localPath` = ?,`remotePath` = ?,`account` = ?,`size` = ?,`status` = ?,`workerId` = ?,`progress` = ?,`startTime` = ?,`endTime` = ?,`lastResult` = ?,`forceOverwrite` = ?,`localBehavior` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileEntry value) {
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
        stmt.bindLong(5, value.getSize());
        stmt.bindLong(6, __statusConverter.toInt(value.getStatus()));
        if (value.getWorkerId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWorkerId());
        }
        stmt.bindLong(8, value.getProgress());
        stmt.bindLong(9, value.getStartTime());
        stmt.bindLong(10, value.getEndTime());
        stmt.bindLong(11, __resultConverter.toInt(value.getLastResult()));
        final int _tmp_2;
        _tmp_2 = value.isForceOverwrite() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        stmt.bindLong(13, __behaviorConverter.toInt(value.getLocalBehavior()));
        // Placeholder 14 is the WHERE id; it is the same getId() as placeholder 1, so the row is
        // matched and rewritten under its current id.
        stmt.bindLong(14, value.getId());
      }
    };
    this.__preparedStmtOfDeletePendingOrFailed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes rows in two of the status values at once, the same pair counted by observeAll().
        final String _query = "DELETE FROM uploads WHERE status=0 OR status=3";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCompleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes rows whose status is 1, the same rows getAll() returns.
        final String _query = "DELETE FROM uploads WHERE status=1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByAccount = new SharedSQLiteStatement(__db) {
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

  // Returns the shared immutable empty list from Collections, as a raw List.
  public static List getEmptyList() {
    return Collections.emptyList();
  }

  @Override
  public long insert(FileEntry upload) {
    // setTransactionSuccessful() is reached only if the insert returns without throwing; endTransaction() runs in the finally block
    // on every path, pairing with beginTransaction().
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Returns the new row id; with INSERT OR IGNORE, a row that is skipped yields -1 instead of
      // an id.
      final long _result = __insertionAdapterOfUpload.insertAndReturnId(upload);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FileEntry upload) {
    __db.assertNotMainThread();
    // beginTransaction() runs before the try, so endTransaction() is only called for a transaction
    // that was actually opened.
    __db.beginTransaction();
    try {
      // handle() binds only the id and runs the DELETE; the count of removed rows it returns is
      // dropped, so deleting a missing id is silent.
      __deletionAdapterOfUpload.handle(upload);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(FileEntry upload) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The row count from handle() is dropped here too, so updating an id that is not in the
      // table changes nothing and reports nothing.
      __updateAdapterOfUpload.handle(upload);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FileEntry getById(long id) {
    // Looks up one row by exact id, which is bound as the single argument.
    final String _sql = "SELECT * FROM uploads WHERE id = ?";
    // acquire() takes a pooled query sized for one argument; release() in finally gives it back to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Room throws here if this is called on the main thread, unless the database allows
    // main-thread queries, and it does so before the cursor is opened.
    __db.assertNotMainThread();
    // The false argument asks for the cursor as returned, without copying it into memory, and null
    // means no cancellation signal.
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
      final FileEntry _result;
      // Only the first row is read; since id is matched exactly, no row makes the method return
      // null rather than throw.
      if (_cursor.moveToFirst()) {
        _result = new FileEntry();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpLocalPath;
        // Text columns are checked with isNull() first, so a NULL becomes null on the FileEntry;
        // the numeric columns have no such check.
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        _result.setLocalPath(_tmpLocalPath);
        final String _tmpRemotePath;
        if (_cursor.isNull(_cursorIndexOfRemotePath)) {
          _tmpRemotePath = null;
        } else {
          _tmpRemotePath = _cursor.getString(_cursorIndexOfRemotePath);
        }
        _result.setRemotePath(_tmpRemotePath);
        final String _tmpAccount;
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccount = null;
        } else {
          _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        }
        _result.setAccount(_tmpAccount);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _result.setSize(_tmpSize);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(__statusConverter.fromInt(_tmpStatus));
        final String _tmpWorkerId;
        if (_cursor.isNull(_cursorIndexOfWorkerId)) {
          _tmpWorkerId = null;
        } else {
          _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
        }
        _result.setWorkerId(_tmpWorkerId);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _result.setProgress(_tmpProgress);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _result.setEndTime(_tmpEndTime);
        final int _tmpLastResult;
        _tmpLastResult = _cursor.getInt(_cursorIndexOfLastResult);
        _result.setLastResult(__resultConverter.fromInt(_tmpLastResult));
        final boolean _tmpForceOverwrite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfForceOverwrite);
        // Any non-zero stored value counts as true; for example, 1 gives true and 0 gives false.
        _tmpForceOverwrite = _tmp != 0;
        _result.setForceOverwrite(_tmpForceOverwrite);
        final int _tmpBehavior;
        _tmpBehavior = _cursor.getInt(_cursorIndexOfLocalBehavior);
        _result.setLocalBehavior(__behaviorConverter.fromInt(_tmpBehavior));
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
  public List<FileEntry> getAll() {
    // The WHERE clause limits the list to rows whose status is 1; there are no arguments, so the
    // query is acquired with a count of 0.
    final String _sql = "SELECT * FROM uploads WHERE status=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails at once if the result lacks one of these columns, before any
      // row is read.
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
      // Pre-sized from the row count; with no matching rows an empty list is returned, never null.
      final List<FileEntry> _result = new ArrayList<FileEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FileEntry _item;
        _item = new FileEntry();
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
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(__statusConverter.fromInt(_tmpStatus));
        final String _tmpWorkerId;
        if (_cursor.isNull(_cursorIndexOfWorkerId)) {
          _tmpWorkerId = null;
        } else {
          _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
        }
        _item.setWorkerId(_tmpWorkerId);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _item.setProgress(_tmpProgress);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        final int _tmpLastResult;
        _tmpLastResult = _cursor.getInt(_cursorIndexOfLastResult);
        _item.setLastResult(__resultConverter.fromInt(_tmpLastResult));
        final boolean _tmpForceOverwrite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfForceOverwrite);
        _tmpForceOverwrite = _tmp != 0;
        _item.setForceOverwrite(_tmpForceOverwrite);
        final int _tmpBehavior;
        _tmpBehavior = _cursor.getInt(_cursorIndexOfLocalBehavior);
        _item.setLocalBehavior(__behaviorConverter.fromInt(_tmpBehavior));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<Integer> observeAll() {
    // count(*) always yields exactly one row, even on an empty table, so a table with no status 0
    // or 3 rows emits 0.
    final String _sql = "SELECT count(*) FROM uploads WHERE status=0 OR status=3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom runs the Callable once on subscription and again each time Room reports a change to
    // the uploads table; false means the query is not run inside a transaction.
    return androidx.room.RxRoom.createFlowable(__db, false, new String[] {"uploads"}, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // count(*) never returns NULL, so in practice the value read here is the integer
            // count.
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

      // The statement is reused by every run of call(), so it cannot be released there; it is
      // given back only when the garbage collector finalizes the Callable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<FileEntry>> observeCount() {
    // Streams every row whose status is not 2, as full FileEntry objects rather than a count.
    final String _sql = "SELECT * FROM uploads WHERE status!=2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return androidx.room.RxRoom.createFlowable(__db, false, new String[] {"uploads"}, new Callable<List<FileEntry>>() {
      @Override
      public List<FileEntry> call() {
        // The cursor is opened and closed on each run, while _statement stays open across runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The index lookup sits inside call(), so it is repeated on every re-run.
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
          // A new list and new FileEntry objects are built for each emission, so a list already
          // emitted is never changed by a later run.
          final List<FileEntry> _result = new ArrayList<FileEntry>(_cursor.getCount());
          // Rows are added in cursor order; the SQL has no ORDER BY, so that order is whatever
          // SQLite returns.
          while (_cursor.moveToNext()) {
            final FileEntry _item;
            _item = new FileEntry();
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
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            _item.setSize(_tmpSize);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(__statusConverter.fromInt(_tmpStatus));
            final String _tmpWorkerId;
            if (_cursor.isNull(_cursorIndexOfWorkerId)) {
              _tmpWorkerId = null;
            } else {
              _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
            }
            _item.setWorkerId(_tmpWorkerId);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item.setProgress(_tmpProgress);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            _item.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            _item.setEndTime(_tmpEndTime);
            final int _tmpLastResult;
            _tmpLastResult = _cursor.getInt(_cursorIndexOfLastResult);
            _item.setLastResult(__resultConverter.fromInt(_tmpLastResult));
            final boolean _tmpForceOverwrite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfForceOverwrite);
            _tmpForceOverwrite = _tmp != 0;
            _item.setForceOverwrite(_tmpForceOverwrite);
            final int _tmpBehavior;
            _tmpBehavior = _cursor.getInt(_cursorIndexOfLocalBehavior);
            _item.setLocalBehavior(__behaviorConverter.fromInt(_tmpBehavior));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deletePendingOrFailed() {
    __db.assertNotMainThread();
    // The statement is taken before beginTransaction() and handed back with release() after endTransaction(), so it is returned
    // even when executeUpdateDelete() throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePendingOrFailed.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete() returns the number of removed rows, which is dropped here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePendingOrFailed.release(_stmt);
    }
  }

  @Override
  public void deleteCompleted() {
    __db.assertNotMainThread();
    // Unlike delete(FileEntry), this removes every row with status 1 in one statement, whatever
    // their ids.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCompleted.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // If executeUpdateDelete() throws, setTransactionSuccessful() is skipped and
      // endTransaction() rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCompleted.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotMainThread();
    // Removes every row regardless of status or account, using the same transaction pattern as the
    // other deletes.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
