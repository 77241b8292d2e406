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

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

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
  public final RoomDatabase database;
  /**
   * Created once in the constructor and reused by saveAll for every batch.
   */
  public final EntityInsertionAdapter<SyncEntry> insertionAdapter;
  public final SharedSQLiteStatement clearStatement;

  /**
   * Shared by the insert adapter and findTree so that status is written and read back with the
   * same text form.
   */
  public final EnumStringConverter typeConverter = new EnumStringConverter();

  public ExternalLinkDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<SyncEntry>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) makes a lastSync of 0 arrive as NULL for id rather than 0. Under OR IGNORE,
        // a row that hits a constraint conflict is skipped silently and is not reported as an
        // error.
        return "INSERT OR IGNORE INTO `ExternalLinks` (`id`,`name`,`iconUrl`,`language`,`type`,`url`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncEntry value) {
        // The binding positions follow the column order in createQuery(). For example, getEtag() fills slot
        // 4, which is the `language` column.
        stmt.bindLong(1, value.getLastSync());
        // Each nullable string takes the bindNull branch when null and the bindString branch otherwise, so a null
        // field never reaches bindString.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getRemotePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRemotePath());
        }
        if (value.getEtag() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEtag());
        }

        // The status is read through the static accessor because this anonymous adapter is built
        // inside the constructor. A null result from toText takes the same null branch as the
        // string fields.
        String _converted = getTypeConverter(ExternalLinkDaoImpl.this).toText(value.getStatus());
        if (_converted == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _converted);
        }
        if (value.getChecksum() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChecksum());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<SyncEntry>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ExternalLinks` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncEntry value) {
        stmt.bindLong(1, value.getLastSync());
      }
    };
    new EntityDeletionOrUpdateAdapter<SyncEntry>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `ExternalLinks` SET `id` = ?,`name` = ?,`iconUrl` = ?,`language` = ?,`type` = ?,`url` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncEntry value) {
        stmt.bindLong(1, value.getLastSync());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getRemotePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRemotePath());
        }
        if (value.getEtag() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEtag());
        }

        String _converted = getTypeConverter(ExternalLinkDaoImpl.this).toText(value.getStatus());
        if (_converted == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _converted);
        }
        if (value.getChecksum() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChecksum());
        }
        stmt.bindLong(7, value.getLastSync());
      }
    };
    // Reusable statement that removes every row, whatever its type.
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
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
    // The order here is fixed: assertNotSuspendingTransaction(), then acquire the statement, then beginTransaction(). The finally block always
    // runs endTransaction() and hands the statement back through release(stmt), even if executeUpdateDelete() throws. setTransactionSuccessful() is only
    // reached when executeUpdateDelete() completes.
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement stmt = clearStatement.acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      clearStatement.release(stmt);
    }
  }

  @Override
  public void saveAll(List<SyncEntry> files) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(files);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }


  @Override
  public List<SyncEntry> findTree(ActionType folder) {
    final String _sql = "SELECT * FROM externallinks WHERE type =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    String _converted = typeConverter.toText(folder);
    if (_converted == null) {
      _statement.bindNull(_argIndex);
    }else {
      // The value is bound as a parameter rather than concatenated into the SQL, so the
      // converter's text cannot change the query.
      _statement.bindString(_argIndex, _converted);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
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
