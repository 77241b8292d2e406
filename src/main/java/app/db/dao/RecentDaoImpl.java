package app.db.dao;

import android.database.Cursor;

import app.db.model.RecentEntry;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentDaoImpl extends RecentDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertAdapterOfRecentEntry;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfRecentEntry;

  public final EntityDeletionOrUpdateAdapter __updateAdapterOfRecentEntry;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RecentDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfRecentEntry = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // A conflicting row is overwritten. Rows not in the list are left in place, because the
        // table is not emptied first.
        return "INSERT OR REPLACE INTO `Recent` (`idGroup`,`remoteId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object entity) {
        final RecentEntry value = (RecentEntry) entity;
        stmt.bindLong(1, value.getIdGroup());
        stmt.bindLong(2, value.getRemoteId());
      }
    };
    this.__deletionAdapterOfRecentEntry = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by remoteId alone. idGroup is not bound.
        return "DELETE FROM `Recent` WHERE `remoteId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object entity) {
        final RecentEntry value = (RecentEntry) entity;
        stmt.bindLong(1, value.getRemoteId());
      }
    };
    this.__updateAdapterOfRecentEntry = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `Recent` SET `idGroup` = ?,`remoteId` = ? WHERE `remoteId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object entity) {
        final RecentEntry value = (RecentEntry) entity;
        stmt.bindLong(1, value.getIdGroup());
        stmt.bindLong(2, value.getRemoteId());
        // remoteId is bound for both SET and WHERE, so the key never changes through this
        // statement.
        stmt.bindLong(3, value.getRemoteId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Recent";
        return _query;
      }
    };
  }

  public static List emptyList() {
    return Collections.emptyList();
  }

  // d0 runs even when the delete throws. x0 is reached only after it returns normally.
  @Override
  public void delete(final RecentEntry obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecentEntry.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RecentEntry> getAll() {
    final String _sql = "SELECT * FROM Recent";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "idGroup");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final List<RecentEntry> _result = new ArrayList<RecentEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecentEntry _item;
        final int _tmpIdGroup;
        _tmpIdGroup = _cursor.getInt(_cursorIndexOfIdGroup);
        final long _tmpRemoteId;
        _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        _item = new RecentEntry(_tmpIdGroup,_tmpRemoteId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void replaceAll(final List<RecentEntry> activities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfRecentEntry.insert(activities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Each per-item delete runs its own X, Y, x0 and d0 inside this outer pair. The outer x0 is
  // reached only if all of them return normally.
  @Override
  public void deleteAll(final List<RecentEntry> data) {
    __db.beginTransaction();
    try {
      super.deleteAll(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
