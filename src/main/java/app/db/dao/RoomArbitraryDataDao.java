/*
 * Implements ArbitraryDataDao's lookup, insert and update on SQLite through Room, so the inherited
 * backup-setting helpers end up running these statements. getByAccountAndKey binds both strings
 * and reads at most one row into a new ArbitraryData, or returns null. insert and update each run
 * one prepared statement in their own transaction, committed only after setTransactionSuccessful.
 * The enable flag is stored as 1 or 0 and read back as true for any non-zero value.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.model.ArbitraryData;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomArbitraryDataDao extends ArbitraryDataDao {
  public final RoomDatabase __db;

  // INSERT OR REPLACE, matching the REPLACE strategy declared on insert: a row that conflicts on a
  // unique constraint is removed and the new one is written.
  public final EntityInsertionAdapter<ArbitraryData> __insertionAdapterOfArbitraryData;

  // Deletes by id; the entity's other fields are not bound.
  public final EntityDeletionOrUpdateAdapter<ArbitraryData> __deletionAdapterOfArbitraryData;

  // UPDATE OR IGNORE, matching the IGNORE strategy declared on update.
  public final EntityDeletionOrUpdateAdapter<ArbitraryData> __updateAdapterOfArbitraryData;

  public RoomArbitraryDataDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArbitraryData = new EntityInsertionAdapter<ArbitraryData>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so 0 is never written as a literal key.
        return "INSERT OR REPLACE INTO `ArbitraryData` (`id`,`account`,`key`,`value`,`enable`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ArbitraryData entity) {
        statement.bindLong(1, entity.getId());
        // Null account, key or value strings are bound as SQL NULL, since bindString takes only a
        // non-null value.
        if (entity.getAccount() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAccount());
        }
        if (entity.getKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getKey());
        }
        if (entity.getValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getValue());
        }
        final int _tmp;
        // Booleans are stored as integers: true becomes 1 and false becomes 0.
        _tmp = entity.isEnable() ? 1 : 0;
        statement.bindLong(5, _tmp);
      }
    };
    this.__deletionAdapterOfArbitraryData = new EntityDeletionOrUpdateAdapter<ArbitraryData>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `ArbitraryData` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ArbitraryData entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfArbitraryData = new EntityDeletionOrUpdateAdapter<ArbitraryData>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR IGNORE `ArbitraryData` SET `id` = ?,`account` = ?,`key` = ?,`value` = ?,`enable` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ArbitraryData entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getAccount() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAccount());
        }
        if (entity.getKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getKey());
        }
        if (entity.getValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getValue());
        }
        final int _tmp;
        _tmp = entity.isEnable() ? 1 : 0;
        statement.bindLong(5, _tmp);
        // Parameter 6 is the WHERE id, so the row is located by the entity's id; when no row has
        // that id, nothing changes.
        statement.bindLong(6, entity.getId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public ArbitraryData getByAccountAndKey(final String account, final String key) {
    // key is quoted with backquotes because KEY is an SQL keyword; the statement takes 2
    // parameters.
    final String _sql = "SELECT * FROM arbitrarydata WHERE account=? AND `key`=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null account binds NULL, and account = NULL is never true in SQL, so the lookup then
    // returns null; the same holds for a null key.
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final ArbitraryData _result;
      // Only the first row is read. With no row, null is returned, and the inherited helpers treat
      // that as the setting not stored yet.
      if (_cursor.moveToFirst()) {
        final String _tmpAccount;
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccount = null;
        } else {
          _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        }
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final boolean _tmpEnable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnable);
        // Any non-zero integer reads as enabled: 1 or 2 give true, and 0 gives false.
        _tmpEnable = _tmp != 0;
        _result = new ArbitraryData();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setAccount(_tmpAccount);
        _result.setKey(_tmpKey);
        _result.setValue(_tmpValue);
        _result.setEnable(_tmpEnable);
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
  public void insert(final ArbitraryData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failure before setTransactionSuccessful leaves the transaction unmarked, so
      // endTransaction rolls the insert back.
      __insertionAdapterOfArbitraryData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ArbitraryData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The inherited setters call this after a lookup, so it changes the row whose id that lookup
      // returned.
      __updateAdapterOfArbitraryData.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
