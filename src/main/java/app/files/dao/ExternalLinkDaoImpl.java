/*
 * Implements the ExternalLinkDao persistence on the `ExternalLinks` table, storing each SyncEntry
 * field in a column with a different name: lastSync goes in id, title in name, remotePath in
 * iconUrl, etag in language, status in type and checksum in url. The constructor builds a reusable
 * insert adapter and a reusable clear statement against the shared database object. saveAll and
 * clear run their statement between database calls whose cleanup sits in finally blocks. findTree
 * reverses the same column mapping when it reads rows back. Status is converted to and from text
 * by the shared typeConverter on both the write path and the read path.
 */
package app.files.dao;

import android.database.Cursor;

import app.entity.ActionType;
import app.search.converter.EnumStringConverter;
import app.search.model.SyncEntry;

import java.util.ArrayList;
import java.util.List;

public final class ExternalLinkDaoImpl extends TreeDao {
  /**
   * Every method here runs against this one database instance, and the adapters built in the
   * constructor are bound to it.
   */
  public final e.w.j_2 database;
  /**
   * Created once in the constructor and reused by saveAll for every batch.
   */
  public final e.w.c<SyncEntry> insertionAdapter;
  public final e.w.q_2 clearStatement;

  /**
   * Shared by the insert adapter and findTree so that status is written and read back with the
   * same text form.
   */
  public final EnumStringConverter typeConverter = new EnumStringConverter();

  public ExternalLinkDaoImpl(e.w.j_2 database) {
    this.database = database;
    this.insertionAdapter = new e.w.c<SyncEntry>(database) {
      @Override
      public String d() {
        // nullif(?, 0) makes a lastSync of 0 arrive as NULL for id rather than 0. Under OR IGNORE,
        // a row that hits a constraint conflict is skipped silently and is not reported as an
        // error.
        return "INSERT OR IGNORE INTO `ExternalLinks` (`id`,`name`,`iconUrl`,`language`,`type`,`url`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void g(e.y.a.f_2 stmt, SyncEntry value) {
        // The binding positions follow the column order in d(). For example, getEtag() fills slot
        // 4, which is the `language` column.
        stmt.t(1, value.getLastSync());
        // Each nullable string takes the x branch when null and the q branch otherwise, so a null
        // field never reaches q.
        if (value.getTitle() == null) {
          stmt.x(2);
        } else {
          stmt.q(2, value.getTitle());
        }
        if (value.getRemotePath() == null) {
          stmt.x(3);
        } else {
          stmt.q(3, value.getRemotePath());
        }
        if (value.getEtag() == null) {
          stmt.x(4);
        } else {
          stmt.q(4, value.getEtag());
        }

        // The status is read through the static accessor because this anonymous adapter is built
        // inside the constructor. A null result from toText takes the same null branch as the
        // string fields.
        String _converted = getTypeConverter(ExternalLinkDaoImpl.this).toText(value.getStatus());
        if (_converted == null) {
          stmt.x(5);
        } else {
          stmt.q(5, _converted);
        }
        if (value.getChecksum() == null) {
          stmt.x(6);
        } else {
          stmt.q(6, value.getChecksum());
        }
      }
    };
    new e.w.b<SyncEntry>(database) {
      @Override
      public String d() {
        return "DELETE FROM `ExternalLinks` WHERE `id` = ?";
      }

      @Override
      public void g(e.y.a.f_2 stmt, SyncEntry value) {
        stmt.t(1, value.getLastSync());
      }
    };
    new e.w.b<SyncEntry>(database) {
      @Override
      public String d() {
        return "UPDATE OR IGNORE `ExternalLinks` SET `id` = ?,`name` = ?,`iconUrl` = ?,`language` = ?,`type` = ?,`url` = ? WHERE `id` = ?";
      }

      @Override
      public void g(e.y.a.f_2 stmt, SyncEntry value) {
        stmt.t(1, value.getLastSync());
        if (value.getTitle() == null) {
          stmt.x(2);
        } else {
          stmt.q(2, value.getTitle());
        }
        if (value.getRemotePath() == null) {
          stmt.x(3);
        } else {
          stmt.q(3, value.getRemotePath());
        }
        if (value.getEtag() == null) {
          stmt.x(4);
        } else {
          stmt.q(4, value.getEtag());
        }

        String _converted = getTypeConverter(ExternalLinkDaoImpl.this).toText(value.getStatus());
        if (_converted == null) {
          stmt.x(5);
        } else {
          stmt.q(5, _converted);
        }
        if (value.getChecksum() == null) {
          stmt.x(6);
        } else {
          stmt.q(6, value.getChecksum());
        }
        stmt.t(7, value.getLastSync());
      }
    };
    // Reusable statement that removes every row, whatever its type.
    this.clearStatement = new e.w.q_2(database) {
      @Override
      public String d() {
        final String _query = "DELETE from externallinks";
        return _query;
      }
    };
  }
  /**
   * Gives the anonymous adapters access to the outer instance's converter.
   */
  public static EnumStringConverter getTypeConverter(ExternalLinkDaoImpl externalLinkDao) {
    return externalLinkDao.typeConverter;
  }

  @Override
  public void clear() {
    // The order here is fixed: c(), then acquire the statement, then d(). The finally block always
    // runs i() and hands the statement back through f(stmt), even if g() throws. v() is only
    // reached when g() completes.
    database.c();
    e.y.a.f_2 stmt = clearStatement.a();
    database.d();
    try {
      stmt.g();
      database.v();
    } finally {
      database.i();
      clearStatement.f(stmt);
    }
  }

  @Override
  public void saveAll(List<SyncEntry> files) {
    database.c();
    database.d();
    try {
      insertionAdapter.h(files);
      database.v();
    } finally {
      database.i();
    }
  }


  @Override
  public List<SyncEntry> findTree(ActionType folder) {
    final String _sql = "SELECT * FROM externallinks WHERE type =?";
    final e.w.m_2 _statement = e.w.m_2.i(_sql, 1);
    int _argIndex = 1;
    String _converted = typeConverter.toText(folder);
    if (_converted == null) {
      _statement.x(_argIndex);
    }else {
      // The value is bound as a parameter rather than concatenated into the SQL, so the
      // converter's text cannot change the query.
      _statement.q(_argIndex, _converted);
    }
    database.c();
    final Cursor _cursor = e.w.u.c.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = e.w.u.b.c(_cursor, "id");
      final int _cursorIndexOfName = e.w.u.b.c(_cursor, "name");
      final int _cursorIndexOfIconUrl = e.w.u.b.c(_cursor, "iconUrl");
      final int _cursorIndexOfLanguage = e.w.u.b.c(_cursor, "language");
      final int _cursorIndexOfType = e.w.u.b.c(_cursor, "type");
      final int _cursorIndexOfUrl = e.w.u.b.c(_cursor, "url");
      // Sized from the row count so the list does not grow while rows are added.
      final List<SyncEntry> _result = new ArrayList<SyncEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SyncEntry _item;
        _item = new SyncEntry();
         // Applies the insert mapping in reverse: id goes back into lastSync, iconUrl into
         // remotePath, language into etag and url into checksum. Type text is passed through
         // fromText to rebuild the status.
         _item.setLastSync(_cursor.getLong(_cursorIndexOfId));
        String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfName);
         _item.setTitle(_tmpTitle);
        String _tmpRemotePath;
        _tmpRemotePath = _cursor.getString(_cursorIndexOfIconUrl);
         _item.setRemotePath(_tmpRemotePath);
        String _tmpEtag;
        _tmpEtag = _cursor.getString(_cursorIndexOfLanguage);
         _item.setEtag(_tmpEtag);
        String typeString;
        typeString = _cursor.getString(_cursorIndexOfType);
        _item.setStatus(typeConverter.fromText(typeString));
        String _tmpChecksum;
        _tmpChecksum = _cursor.getString(_cursorIndexOfUrl);
         _item.setChecksum(_tmpChecksum);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and statement are released even if a getter or the converter throws partway through
      // the rows.
      _cursor.close();
      _statement.release();
    }
  }
}
