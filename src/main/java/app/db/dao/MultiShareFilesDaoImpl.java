/*
 * Maps MultiShareFiles rows, each pairing an ocShareRemoteId with an ocFileRemoteId plus an
 * integer id, to MultiShareFile objects and back. The constructor fixes four SQL statements as
 * anonymous subclasses; each supplies its SQL text and binds a MultiShareFile's fields by
 * position. insertAll and deleteById run these statements inside try/finally blocks, so the
 * closing call on __db runs even when the statement throws. observeById returns a stream built
 * over the multiShareFiles table, and its callable re-reads the matching rows into a fresh list on
 * each run.
 */
package app.db.dao;

import android.database.Cursor;

import i7.RoomDatabase;
import i7.RoomSQLiteQuery;
import i7.SharedSQLiteStatement;
import i7.EntityDeletionOrUpdateAdapter;
import i7.EntityInsertionAdapter;

import l7.CursorUtil;
import l7.DBUtil;

import md.MultiShareFile;

import n7.SupportSQLiteStatement;

import oj.h_2;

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
      public String d() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so a new MultiShareFile whose id is still
        // 0 gets no explicit 0 id, while an id of 7 is stored as 7. OR IGNORE drops a row that
        // would violate a constraint instead of failing the rest of the list.
        return "INSERT OR IGNORE INTO `MultiShareFiles` (`ocShareRemoteId`,`ocFileRemoteId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void g(SupportSQLiteStatement stmt, MultiShareFile value) {
        stmt.O(1, value.getOcShareRemoteId());
        stmt.O(2, value.getOcFileRemoteId());
        stmt.O(3, value.getId());
      }
    };
    this.__deleteAdapter = new EntityDeletionOrUpdateAdapter<MultiShareFile>(__db) {
      @Override
      public String d() {
        // Rows are matched by id alone, so the other two fields of the passed object play no part
        // in which row goes.
        return "DELETE FROM `MultiShareFiles` WHERE `id` = ?";
      }

      @Override
      public void g(SupportSQLiteStatement stmt, MultiShareFile value) {
        stmt.O(1, value.getId());
      }
    };
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<MultiShareFile>(__db) {
      @Override
      public String d() {
        // The id is bound twice, as the new value at position 3 and as the WHERE key at position
        // 4, so the row keeps its id and only the two remote ids change.
        return "UPDATE OR IGNORE `MultiShareFiles` SET `ocShareRemoteId` = ?,`ocFileRemoteId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void g(SupportSQLiteStatement stmt, MultiShareFile value) {
        stmt.O(1, value.getOcShareRemoteId());
        stmt.O(2, value.getOcFileRemoteId());
        stmt.O(3, value.getId());
        stmt.O(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String d() {
        // Despite the field name, this matches on ocFileRemoteId, so deleteById removes every row
        // carrying that file remote id, however many shares it appears under.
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
  public void deleteById(final long id) {
    __db.X();
    // The statement taken here is handed back in the finally block after d0, so it is returned
    // whether the delete succeeds or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.a();
    _stmt.O(1, id);
    __db.Y();
    try {
      _stmt.j();
      __db.x0();
    } finally {
      __db.d0();
      __preparedStmtOfDeleteById.f(_stmt);
    }
  }

  @Override
  public h_2<List<MultiShareFile>> observeById(final long id) {
    // The parameter is matched against ocShareRemoteId, not the id column, so the list holds every
    // file row attached to that share.
    final String _sql = "SELECT * FROM multiShareFiles WHERE ocShareRemoteId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(_sql, 1);
    int _argIndex = 1;
    _statement.O(_argIndex, id);
    // The query is bound once and reused by each run of the callable, so it is released only in
    // finalize; releasing it after one run would leave later runs without a statement.
    return androidx.room.e_2.a(__db, false, new String[]{"multiShareFiles"}, new Callable<List<MultiShareFile>>() {
      @Override
      public List<MultiShareFile> call() throws Exception {
        final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOcShareRemoteId = CursorUtil.e(_cursor, "ocShareRemoteId");
          final int _cursorIndexOfOcFileRemoteId = CursorUtil.e(_cursor, "ocFileRemoteId");
          final int _cursorIndexOfId = CursorUtil.e(_cursor, "id");
          final List<MultiShareFile> _result = new ArrayList<MultiShareFile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MultiShareFile _item;
            final long _tmpOcShareRemoteId;
            _tmpOcShareRemoteId = _cursor.getLong(_cursorIndexOfOcShareRemoteId);
            final long _tmpOcFileRemoteId;
            _tmpOcFileRemoteId = _cursor.getLong(_cursorIndexOfOcFileRemoteId);
            // The constructor takes only the two remote ids; the id is set afterwards and is read
            // as an int.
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
