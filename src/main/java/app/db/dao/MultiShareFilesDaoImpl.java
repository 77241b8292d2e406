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

import md.MultiShareFile;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("ALL")
public final class MultiShareFilesDaoImpl extends SyncedFolderLookup {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<MultiShareFile> __insertAdapter;

  public final EntityDeletionOrUpdateAdapter<MultiShareFile> __deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<MultiShareFile> __updateAdapter;

  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public MultiShareFilesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapter = new EntityInsertionAdapter<MultiShareFile>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL before insertion: id 0 goes in as NULL and id 12
        // goes in as 12. OR IGNORE drops a row that breaks a constraint.
        return "INSERT OR IGNORE INTO `MultiShareFiles` (`ocShareRemoteId`,`ocFileRemoteId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MultiShareFile value) {
        stmt.bindLong(1, value.getOcShareRemoteId());
        stmt.bindLong(2, value.getOcFileRemoteId());
        stmt.bindLong(3, value.getId());
      }
    };
    this.__deleteAdapter = new EntityDeletionOrUpdateAdapter<MultiShareFile>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MultiShareFiles` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MultiShareFile value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<MultiShareFile>(__db) {
      @Override
      public String createQuery() {
        // id is bound twice, once as the new value and once as the WHERE key, so this statement
        // never changes a row's id.
        return "UPDATE OR IGNORE `MultiShareFiles` SET `ocShareRemoteId` = ?,`ocFileRemoteId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MultiShareFile value) {
        stmt.bindLong(1, value.getOcShareRemoteId());
        stmt.bindLong(2, value.getOcFileRemoteId());
        stmt.bindLong(3, value.getId());
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM multiShareFiles WHERE ocFileRemoteId=?";
        return _query;
      }
    };
  }

  // This DAO needs no type converters.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<MultiShareFile> files) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapter.insert(files);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public Flowable<List<MultiShareFile>> observeById(final long id) {
    final String _sql = "SELECT * FROM multiShareFiles WHERE ocShareRemoteId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createFlowable(__db, false, new String[]{"multiShareFiles"}, new Callable<List<MultiShareFile>>() {
      @Override
      public List<MultiShareFile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOcShareRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "ocShareRemoteId");
          final int _cursorIndexOfOcFileRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "ocFileRemoteId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<MultiShareFile> _result = new ArrayList<MultiShareFile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MultiShareFile _item;
            final long _tmpOcShareRemoteId;
            _tmpOcShareRemoteId = _cursor.getLong(_cursorIndexOfOcShareRemoteId);
            final long _tmpOcFileRemoteId;
            _tmpOcFileRemoteId = _cursor.getLong(_cursorIndexOfOcFileRemoteId);
            _item = new MultiShareFile(_tmpOcShareRemoteId,_tmpOcFileRemoteId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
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
}
