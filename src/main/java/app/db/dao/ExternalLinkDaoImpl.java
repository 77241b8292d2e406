package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import app.converters.EnumNameConverter;
import app.upload2.LinkType;
import app.db.entity.ExternalLink;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ExternalLink rows in the ExternalLinks table. The link type is stored as the text from
 * EnumNameConverter.toName and read back with fromName.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExternalLinkDaoImpl extends ExternalLinkDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ExternalLink> __insertionAdapterOfExternalLink;

  public final EnumNameConverter __typeConverter = new EnumNameConverter();

  public final EntityDeletionOrUpdateAdapter<ExternalLink> __deletionAdapterOfExternalLink;

  public final EntityDeletionOrUpdateAdapter<ExternalLink> __updateAdapterOfExternalLink;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ExternalLinkDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExternalLink = new EntityInsertionAdapter<ExternalLink>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is inserted as NULL. Links that break a constraint are skipped without error.
        return "INSERT OR IGNORE INTO `ExternalLinks` (`id`,`name`,`iconUrl`,`language`,`type`,`url`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExternalLink value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIconUrl());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLanguage());
        }
        final String _tmp;
        // A type that converts to null is bound as SQL NULL.
        _tmp = __typeConverter.toName(value.getType());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
      }
    };
    this.__deletionAdapterOfExternalLink = new EntityDeletionOrUpdateAdapter<ExternalLink>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ExternalLinks` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExternalLink value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfExternalLink = new EntityDeletionOrUpdateAdapter<ExternalLink>(__db) {
      @Override
      public String createQuery() {
        // id is bound at both 1 and 7: the same value keeps the row's id and selects the row.
        return "UPDATE OR IGNORE `ExternalLinks` SET `id` = ?,`name` = ?,`iconUrl` = ?,`language` = ?,`type` = ?,`url` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExternalLink value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIconUrl());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLanguage());
        }
        final String _tmp;
        _tmp = __typeConverter.toName(value.getType());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names ignore case, so this reaches the same ExternalLinks table.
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
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes through one adapter call before x0(). With OR IGNORE, conflicting
      // links are skipped while the rest are stored; an empty list inserts nothing.
      __insertionAdapterOfExternalLink.insert(links);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  @Override
  public List<ExternalLink> getByType(LinkType type) {
    final String _sql = "SELECT * FROM externallinks WHERE type =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // A type that converts to null binds NULL. Since type = NULL is never true in SQL, the result
    // is then an empty list.
    _tmp = __typeConverter.toName(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // An empty list, never null, when nothing matches.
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
      _cursor.close();
      _statement.release();
    }
  }
}
