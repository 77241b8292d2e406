/*
 * Implements ExternalLinkDao against the ExternalLinks table through helper objects built once in
 * the constructor. Each helper returns its SQL from d(), and the write helpers fill placeholders
 * from an ExternalLink in g(). The database object passed in is shared by all of them and is
 * called around every operation. getByType reads rows back into new ExternalLink objects, turning
 * the type column back through the same EnumNameConverter that wrote it.
 */
package app.db.dao;

import android.database.Cursor;

import i7.a0_2;
import i7.d0_2;
import i7.p_2;
import i7.q_2;
import i7.x_2;
import app.converters.EnumNameConverter;
import app.upload2.LinkType;
import app.db.entity.ExternalLink;
import n7.k_2;
import l7.b_2;
import l7.c_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExternalLinkDaoImpl extends ExternalLinkDao {
  public final x_2 __db;

  public final q_2<ExternalLink> __insertionAdapterOfExternalLink;

  // Shared by the write helpers and getByType, so the text stored in column type and the text
  // searched for come from the same toName call.
  public final EnumNameConverter __typeConverter = new EnumNameConverter();

  public final p_2<ExternalLink> __deletionAdapterOfExternalLink;

  public final p_2<ExternalLink> __updateAdapterOfExternalLink;

  public final d0_2 __preparedStmtOfDeleteAll;

  public ExternalLinkDaoImpl(x_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfExternalLink = new q_2<ExternalLink>(__db) {
      @Override
      public String d() {
        // nullif(?, 0) sends NULL instead of an id of 0, and OR IGNORE skips, without an error, a
        // row that breaks a table constraint such as a repeated id.
        return "INSERT OR IGNORE INTO `ExternalLinks` (`id`,`name`,`iconUrl`,`language`,`type`,`url`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void g(k_2 stmt, ExternalLink value) {
        stmt.O(1, value.getId());
        if (value.getName() == null) {
          stmt.Y(2);
        } else {
          stmt.K(2, value.getName());
        }
        if (value.getIconUrl() == null) {
          stmt.Y(3);
        } else {
          stmt.K(3, value.getIconUrl());
        }
        if (value.getLanguage() == null) {
          stmt.Y(4);
        } else {
          stmt.K(4, value.getLanguage());
        }
        // The type goes through the converter before binding, so column 5 holds its text form, and
        // the null branch runs when toName returns null.
        final String _tmp;
        _tmp = __typeConverter.toName(value.getType());
        if (_tmp == null) {
          stmt.Y(5);
        } else {
          stmt.K(5, _tmp);
        }
        if (value.getUrl() == null) {
          stmt.Y(6);
        } else {
          stmt.K(6, value.getUrl());
        }
      }
    };
    this.__deletionAdapterOfExternalLink = new p_2<ExternalLink>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `ExternalLinks` WHERE `id` = ?";
      }

      @Override
      public void g(k_2 stmt, ExternalLink value) {
        stmt.O(1, value.getId());
      }
    };
    this.__updateAdapterOfExternalLink = new p_2<ExternalLink>(__db) {
      @Override
      public String d() {
        // Placeholder 1 sets the new id and placeholder 7 selects the row by its current id; g()
        // binds the same getId() to both, so the id never changes here.
        return "UPDATE OR IGNORE `ExternalLinks` SET `id` = ?,`name` = ?,`iconUrl` = ?,`language` = ?,`type` = ?,`url` = ? WHERE `id` = ?";
      }

      @Override
      public void g(k_2 stmt, ExternalLink value) {
        stmt.O(1, value.getId());
        if (value.getName() == null) {
          stmt.Y(2);
        } else {
          stmt.K(2, value.getName());
        }
        if (value.getIconUrl() == null) {
          stmt.Y(3);
        } else {
          stmt.K(3, value.getIconUrl());
        }
        if (value.getLanguage() == null) {
          stmt.Y(4);
        } else {
          stmt.K(4, value.getLanguage());
        }
        final String _tmp;
        _tmp = __typeConverter.toName(value.getType());
        if (_tmp == null) {
          stmt.Y(5);
        } else {
          stmt.K(5, _tmp);
        }
        if (value.getUrl() == null) {
          stmt.Y(6);
        } else {
          stmt.K(6, value.getUrl());
        }
        stmt.O(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new d0_2(__db) {
      @Override
      public String d() {
        // SQLite table names are case-insensitive, so externallinks names the same table as
        // `ExternalLinks`; there are no parameters to fill.
        final String _query = "DELETE from externallinks";
        return _query;
      }
    };
  }

  public static List getEmptyList() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(List<ExternalLink> links) {
    // d0() sits in finally so it runs on every path, while x0() is reached only if h(links)
    // returns without throwing.
    __db.X();
    __db.Y();
    try {
      __insertionAdapterOfExternalLink.h(links);
      __db.x0();
    } finally {
      __db.d0();
    }
  }

  @Override
  public void deleteAll() {
    __db.X();
    // The statement is fetched before the try and given back through f() in finally, after d0(),
    // so it is returned even when j() throws.
    final k_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.Y();
    try {
      _stmt.j();
      __db.x0();
    } finally {
      __db.d0();
      __preparedStmtOfDeleteAll.f(_stmt);
    }
  }

  @Override
  public List<ExternalLink> getByType(LinkType type) {
    final String _sql = "SELECT * FROM externallinks WHERE type =?";
    final a0_2 _statement = a0_2.e(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __typeConverter.toName(type);
    // A null converter result takes the other binding call, so the single placeholder is filled on
    // both branches before the query runs.
    if (_tmp == null) {
      _statement.Y(_argIndex);
    } else {
      _statement.K(_argIndex, _tmp);
    }
    __db.X();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      // Column indexes are computed once from the column names before the loop and reused for
      // every row.
      final int _cursorIndexOfId = b_2.e(_cursor, "id");
      final int _cursorIndexOfName = b_2.e(_cursor, "name");
      final int _cursorIndexOfIconUrl = b_2.e(_cursor, "iconUrl");
      final int _cursorIndexOfLanguage = b_2.e(_cursor, "language");
      final int _cursorIndexOfType = b_2.e(_cursor, "type");
      final int _cursorIndexOfUrl = b_2.e(_cursor, "url");
      // Sized from the cursor's row count; with no matching rows an empty list is returned, never
      // null.
      final List<ExternalLink> _result = new ArrayList<ExternalLink>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ExternalLink _item;
        _item = new ExternalLink();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.setIconUrl(_tmpIconUrl);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(__typeConverter.fromName(_tmp_1));
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the statement are both handled in finally, so they are let go even if
      // reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
