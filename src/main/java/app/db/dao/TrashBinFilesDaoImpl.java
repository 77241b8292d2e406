package app.db.dao;

import android.database.Cursor;

import i7.RoomDatabase;
import i7.RoomSQLiteQuery;
import i7.SharedSQLiteStatement;
import i7.EntityDeletionOrUpdateAdapter;
import i7.EntityInsertionAdapter;

import l7.CursorUtil;
import l7.DBUtil;

import md.FolderRequest;

import n7.SupportSQLiteStatement;

import oj.h_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("ALL")
public final class TrashBinFilesDaoImpl extends FolderSyncBase {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<FolderRequest> __insertAdapter;

  public final EntityDeletionOrUpdateAdapter<FolderRequest> __deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<FolderRequest> __updateAdapter;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByParent;

  public TrashBinFilesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapter = new EntityInsertionAdapter<FolderRequest>(__db) {
      @Override
      public String d() {
        // With OR IGNORE, a row that breaks a table constraint is skipped without error, and the
        // row already stored keeps its values.
        return "INSERT OR IGNORE INTO `TrashBinFiles` (`remoteId`,`name`,`parent`,`mimeType`,`size`,`originalPath`,`deletionTime`,`account`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(SupportSQLiteStatement stmt, FolderRequest value) {
        stmt.O(1, value.getRemoteId());
        if (value.getName() == null) {
          stmt.Y(2);
        } else {
          stmt.K(2, value.getName());
        }
        if (value.getParent() == null) {
          stmt.Y(3);
        } else {
          stmt.K(3, value.getParent());
        }
        if (value.getMimeType() == null) {
          stmt.Y(4);
        } else {
          stmt.K(4, value.getMimeType());
        }
        stmt.O(5, value.getSize());
        if (value.getOriginalPath() == null) {
          stmt.Y(6);
        } else {
          stmt.K(6, value.getOriginalPath());
        }
        stmt.O(7, value.getDeletionTime());
        if (value.getAccount() == null) {
          stmt.Y(8);
        } else {
          stmt.K(8, value.getAccount());
        }
      }
    };
    this.__deleteAdapter = new EntityDeletionOrUpdateAdapter<FolderRequest>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `TrashBinFiles` WHERE `remoteId` = ?";
      }

      @Override
      public void g(SupportSQLiteStatement stmt, FolderRequest value) {
        // Only remoteId picks the row, so every other field of the entity is ignored here.
        stmt.O(1, value.getRemoteId());
      }
    };
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<FolderRequest>(__db) {
      @Override
      public String d() {
        // With OR IGNORE, a row whose new values would break a constraint is skipped. The ninth
        // parameter is the WHERE key. It is bound from the same getRemoteId as parameter 1, so
        // this statement never moves a row to another remoteId.
        return "UPDATE OR IGNORE `TrashBinFiles` SET `remoteId` = ?,`name` = ?,`parent` = ?,`mimeType` = ?,`size` = ?,`originalPath` = ?,`deletionTime` = ?,`account` = ? WHERE `remoteId` = ?";
      }

      @Override
      public void g(SupportSQLiteStatement stmt, FolderRequest value) {
        stmt.O(1, value.getRemoteId());
        if (value.getName() == null) {
          stmt.Y(2);
        } else {
          stmt.K(2, value.getName());
        }
        if (value.getParent() == null) {
          stmt.Y(3);
        } else {
          stmt.K(3, value.getParent());
        }
        if (value.getMimeType() == null) {
          stmt.Y(4);
        } else {
          stmt.K(4, value.getMimeType());
        }
        stmt.O(5, value.getSize());
        if (value.getOriginalPath() == null) {
          stmt.Y(6);
        } else {
          stmt.K(6, value.getOriginalPath());
        }
        stmt.O(7, value.getDeletionTime());
        if (value.getAccount() == null) {
          stmt.Y(8);
        } else {
          stmt.K(8, value.getAccount());
        }
        stmt.O(9, value.getRemoteId());
      }
    };
    this.__preparedStmtOfDeleteByParent = new SharedSQLiteStatement(__db) {
      @Override
      public String d() {
        // In SQL, parent=NULL is never true, so this statement can never remove a row whose parent
        // is null.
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
    __db.X();
    __db.Y();
    try {
      __deleteAdapter.i(files);
      __db.x0();
    } finally {
      __db.d0();
    }
  }

  @Override
  public void upsertAll(final List<FolderRequest> files) {
    __db.X();
    __db.Y();
    try {
      __insertAdapter.h(files);
      __db.x0();
    } finally {
      __db.d0();
    }
  }

  @Override
  public void deleteByAccount(final String account) {
    __db.X();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParent.a();
    if (account == null) {
      _stmt.Y(1);
    } else {
      _stmt.K(1, account);
    }
    __db.Y();
    try {
      _stmt.j();
      __db.x0();
    } finally {
      __db.d0();
      __preparedStmtOfDeleteByParent.f(_stmt);
    }
  }

  @Override
  public FolderRequest getById(final Long id) {
    final String _sql = "SELECT * FROM trashbinfiles WHERE remoteId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.Y(_argIndex);
    } else {
      _statement.O(_argIndex, id);
    }
    __db.X();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the mapping does not depend on the order in which SELECT
      // * returns them.
      final int _cursorIndexOfRemoteId = CursorUtil.e(_cursor, "remoteId");
      final int _cursorIndexOfName = CursorUtil.e(_cursor, "name");
      final int _cursorIndexOfParent = CursorUtil.e(_cursor, "parent");
      final int _cursorIndexOfMimeType = CursorUtil.e(_cursor, "mimeType");
      final int _cursorIndexOfSize = CursorUtil.e(_cursor, "size");
      final int _cursorIndexOfOriginalPath = CursorUtil.e(_cursor, "originalPath");
      final int _cursorIndexOfDeletionTime = CursorUtil.e(_cursor, "deletionTime");
      final int _cursorIndexOfAccount = CursorUtil.e(_cursor, "account");
      final FolderRequest _result;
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
        // size and deletionTime are read with getLong and no isNull check, unlike the string
        // columns.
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public h_2<List<FolderRequest>> observeByAccount(final String account) {
    final String _sql = "SELECT * FROM trashbinfiles WHERE parent=? ORDER BY deletionTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.Y(_argIndex);
    } else {
      _statement.K(_argIndex, account);
    }
    return androidx.room.e_2.a(__db, false, new String[]{"trashbinfiles"}, new Callable<List<FolderRequest>>() {
      @Override
      public List<FolderRequest> call() throws Exception {
        final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRemoteId = CursorUtil.e(_cursor, "remoteId");
          final int _cursorIndexOfName = CursorUtil.e(_cursor, "name");
          final int _cursorIndexOfParent = CursorUtil.e(_cursor, "parent");
          final int _cursorIndexOfMimeType = CursorUtil.e(_cursor, "mimeType");
          final int _cursorIndexOfSize = CursorUtil.e(_cursor, "size");
          final int _cursorIndexOfOriginalPath = CursorUtil.e(_cursor, "originalPath");
          final int _cursorIndexOfDeletionTime = CursorUtil.e(_cursor, "deletionTime");
          final int _cursorIndexOfAccount = CursorUtil.e(_cursor, "account");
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
        _statement.release();
      }
    });
  }

  @Override
  public List<FolderRequest> getByAccount(final String account) {
    final String _sql = "SELECT * FROM trashbinfiles WHERE parent=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.Y(_argIndex);
    } else {
      _statement.K(_argIndex, account);
    }
    __db.X();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemoteId = CursorUtil.e(_cursor, "remoteId");
      final int _cursorIndexOfName = CursorUtil.e(_cursor, "name");
      final int _cursorIndexOfParent = CursorUtil.e(_cursor, "parent");
      final int _cursorIndexOfMimeType = CursorUtil.e(_cursor, "mimeType");
      final int _cursorIndexOfSize = CursorUtil.e(_cursor, "size");
      final int _cursorIndexOfOriginalPath = CursorUtil.e(_cursor, "originalPath");
      final int _cursorIndexOfDeletionTime = CursorUtil.e(_cursor, "deletionTime");
      final int _cursorIndexOfAccount = CursorUtil.e(_cursor, "account");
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
    __db.Y();
    try {
      super.replaceForAccount(account, items);
      __db.x0();
    } finally {
      __db.d0();
    }
  }
}
