/*
 * Stores RecentEntry rows of idGroup and remoteId in the Recent table. The constructor builds
 * adapters that supply SQL through d() and fill placeholders through g(). delete and replaceAll
 * each run one adapter between Y() and x0(), with d0() in finally. deleteAll wraps the inherited
 * per-item loop in the same bracket, so each inner delete's own bracket runs inside it. getAll
 * reads every row into a new list.
 */
package app.db.dao;

import android.database.Cursor;

import app.db.model.RecentEntry;

import i7.a0_2;
import i7.d0_2;
import i7.p_2;
import i7.q_2;
import i7.x_2;

import l7.b_2;
import l7.c_2;

import n7.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentDaoImpl extends RecentDao {
  public final x_2 __db;

  public final q_2 __insertAdapterOfRecentEntry;

  public final p_2 __deletionAdapterOfRecentEntry;

  public final p_2 __updateAdapterOfRecentEntry;

  public final d0_2 __preparedStmtOfDeleteAll;

  public RecentDaoImpl(final x_2 __db) {
    this.__db = __db;
    // replaceAll's adapter: OR REPLACE overwrites a row that clashes on a unique key, while rows
    // whose keys are absent from the list stay in the table.
    this.__insertAdapterOfRecentEntry = new q_2(__db) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `Recent` (`idGroup`,`remoteId`) VALUES (?,?)";
      }

      @Override
      public void g(k_2 stmt, Object entity) {
        final RecentEntry value = (RecentEntry) entity;
        stmt.O(1, value.getIdGroup());
        stmt.O(2, value.getRemoteId());
      }
    };
    // Rows are matched on remoteId alone, so idGroup plays no part in which row delete removes.
    this.__deletionAdapterOfRecentEntry = new p_2(__db) {
      @Override
      public String d() {
        return "DELETE FROM `Recent` WHERE `remoteId` = ?";
      }

      @Override
      public void g(k_2 stmt, Object entity) {
        final RecentEntry value = (RecentEntry) entity;
        stmt.O(1, value.getRemoteId());
      }
    };
    this.__updateAdapterOfRecentEntry = new p_2(__db) {
      @Override
      public String d() {
        return "UPDATE OR IGNORE `Recent` SET `idGroup` = ?,`remoteId` = ? WHERE `remoteId` = ?";
      }

      @Override
      public void g(k_2 stmt, Object entity) {
        final RecentEntry value = (RecentEntry) entity;
        stmt.O(1, value.getIdGroup());
        stmt.O(2, value.getRemoteId());
        stmt.O(3, value.getRemoteId());
      }
    };
    this.__preparedStmtOfDeleteAll = new d0_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM Recent";
        return _query;
      }
    };
  }

  public static List emptyList() {
    return Collections.emptyList();
  }

  @Override
  public void delete(final RecentEntry obj) {
    __db.X();
    __db.Y();
    try {
      __deletionAdapterOfRecentEntry.h(obj);
      __db.x0();
    } finally {
      __db.d0();
    }
  }

  @Override
  public List<RecentEntry> getAll() {
    final String _sql = "SELECT * FROM Recent";
    final a0_2 _statement = a0_2.e(_sql, 0);
    __db.X();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      // Indexes are computed once from the column names, and each row becomes a
      // RecentEntry(idGroup, remoteId) with idGroup read as int and remoteId as long.
      final int _cursorIndexOfIdGroup = b_2.e(_cursor, "idGroup");
      final int _cursorIndexOfRemoteId = b_2.e(_cursor, "remoteId");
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
    __db.X();
    __db.Y();
    try {
      __insertAdapterOfRecentEntry.h(activities);
      __db.x0();
    } finally {
      __db.d0();
    }
  }

  @Override
  public void deleteAll(final List<RecentEntry> data) {
    // There is no X() here, but each inner delete() calls X() itself before its own bracket. An
    // exception from any item ends the loop, skips x0 and still reaches d0.
    __db.Y();
    try {
      super.deleteAll(data);
      __db.x0();
    } finally {
      __db.d0();
    }
  }
}
