/*
 * Implements FileMetadataDao on SQLite through Room, keeping metadata rows keyed by remoteId.
 * Properties map to columns as remoteId from the file id, createdDate from the timestamp and
 * shareWithMe from the pending flag stored as 1 or 0, alongside place, latitude, longitude and
 * address. Single writes run one prepared statement in their own transaction. syncAll and
 * deleteAll wrap the inherited logic in an outer transaction, so the reads, replacements and
 * deletions they issue commit together or not at all. getByRemoteIds builds its IN list to the
 * size of its input.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivivel.android.data.db.room.model.OCFileMetadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomFileMetadataDao extends FileMetadataDao {
  // Database that runs every statement and transaction here.
  public final RoomDatabase __db;

  // Insert variant that leaves the stored row in place when the new one conflicts.
  public final EntityInsertionAdapter<OCFileMetadata> __insertionAdapterOfOCFileMetadata;

  // Insert variant used by replaceAll: a conflicting stored row is replaced by the new one.
  public final EntityInsertionAdapter<OCFileMetadata> __insertionAdapterOfOCFileMetadata_1;

  // Deletes the row whose remoteId equals the entity's file id.
  public final EntityDeletionOrUpdateAdapter<OCFileMetadata> __deletionAdapterOfOCFileMetadata;

  // Rewrites every column of the row found by the entity's file id.
  public final EntityDeletionOrUpdateAdapter<OCFileMetadata> __updateAdapterOfOCFileMetadata;

  // Shared delete-all statement, taken with acquire and given back with release.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RoomFileMetadataDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOCFileMetadata = new EntityInsertionAdapter<OCFileMetadata>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR IGNORE INTO `ocFileMetadata` (`remoteId`,`place`,`latitude`,`longitude`,`createdDate`,`address`,`shareWithMe`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OCFileMetadata entity) {
        // Parameter order follows the column list: file id, place, latitude, longitude, timestamp,
        // address, pending flag.
        statement.bindLong(1, entity.getFileId());
        if (entity.getPlace() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPlace());
        }
        statement.bindDouble(3, entity.getLatitude());
        statement.bindDouble(4, entity.getLongitude());
        statement.bindLong(5, entity.getTimestamp());
        if (entity.getAddress() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAddress());
        }
        final int _tmp;
        // The pending flag goes into shareWithMe as 1 for true and 0 for false.
        _tmp = entity.isPending() ? 1 : 0;
        statement.bindLong(7, _tmp);
      }
    };
    this.__insertionAdapterOfOCFileMetadata_1 = new EntityInsertionAdapter<OCFileMetadata>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ocFileMetadata` (`remoteId`,`place`,`latitude`,`longitude`,`createdDate`,`address`,`shareWithMe`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OCFileMetadata entity) {
        statement.bindLong(1, entity.getFileId());
        if (entity.getPlace() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPlace());
        }
        statement.bindDouble(3, entity.getLatitude());
        statement.bindDouble(4, entity.getLongitude());
        statement.bindLong(5, entity.getTimestamp());
        if (entity.getAddress() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAddress());
        }
        final int _tmp;
        _tmp = entity.isPending() ? 1 : 0;
        statement.bindLong(7, _tmp);
      }
    };
    this.__deletionAdapterOfOCFileMetadata = new EntityDeletionOrUpdateAdapter<OCFileMetadata>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `ocFileMetadata` WHERE `remoteId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OCFileMetadata entity) {
        statement.bindLong(1, entity.getFileId());
      }
    };
    this.__updateAdapterOfOCFileMetadata = new EntityDeletionOrUpdateAdapter<OCFileMetadata>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR IGNORE `ocFileMetadata` SET `remoteId` = ?,`place` = ?,`latitude` = ?,`longitude` = ?,`createdDate` = ?,`address` = ?,`shareWithMe` = ? WHERE `remoteId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OCFileMetadata entity) {
        statement.bindLong(1, entity.getFileId());
        if (entity.getPlace() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPlace());
        }
        statement.bindDouble(3, entity.getLatitude());
        statement.bindDouble(4, entity.getLongitude());
        statement.bindLong(5, entity.getTimestamp());
        if (entity.getAddress() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAddress());
        }
        final int _tmp;
        _tmp = entity.isPending() ? 1 : 0;
        statement.bindLong(7, _tmp);
        // Parameter 8 is the WHERE remoteId, so the SET writes the same id back onto the row it
        // found.
        statement.bindLong(8, entity.getFileId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ocFileMetadata";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(final OCFileMetadata ocFileMetadata) {
    // Refuses to run within a suspending transaction, then deletes in its own transaction, which
    // rolls back if handle throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOCFileMetadata.handle(ocFileMetadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<OCFileMetadata> data) {
    // One outer transaction spans every per-item delete. Each delete's own begin and end nest
    // inside it, so a failure part way through rolls all of them back.
    __db.beginTransaction();
    try {
      super.deleteAll(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<OCFileMetadata> getByRemoteIds(final List<Long> remoteIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ocFileMetadata WHERE remoteId IN (");
    // Adds one placeholder per id, so ids [10, 20] give "WHERE remoteId IN (?,?)" with 2 arguments
    // bound at indices 1 and 2.
    final int _inputSize = remoteIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    // RoomSQLiteQuery.acquire hands out a pooled query sized to the argument count; it is released
    // in finally after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : remoteIds) {
      // A null id binds NULL, which matches no row under IN.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfShareWithMe = CursorUtil.getColumnIndexOrThrow(_cursor, "shareWithMe");
      // The list is sized from the row count; with no matches it is empty, not null.
      final List<OCFileMetadata> _result = new ArrayList<OCFileMetadata>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OCFileMetadata _item_1;
        final long _tmpFileId;
        // Each column feeds the constructor argument whose getter the insert bound it from:
        // remoteId to file id, createdDate to timestamp, shareWithMe to pending.
        _tmpFileId = _cursor.getLong(_cursorIndexOfRemoteId);
        final String _tmpPlace;
        if (_cursor.isNull(_cursorIndexOfPlace)) {
          _tmpPlace = null;
        } else {
          _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
        }
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfCreatedDate);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final boolean _tmpPending;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShareWithMe);
        // Any non-zero shareWithMe value reads as true.
        _tmpPending = _tmp != 0;
        // The query has no ORDER BY, so the result order is not tied to the order of remoteIds.
        _item_1 = new OCFileMetadata(_tmpFileId,_tmpPlace,_tmpLatitude,_tmpLongitude,_tmpTimestamp,_tmpAddress,_tmpPending);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void replaceAll(final List<OCFileMetadata> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The REPLACE adapter inserts each entity in turn inside this one transaction, so the batch
      // commits together.
      __insertionAdapterOfOCFileMetadata_1.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void syncAll(final List<OCFileMetadata> entities) {
    // Outer transaction around the inherited syncAll. Its lookup and replaceAll, whose own
    // transaction nests inside this one, therefore read and change one consistent state.
    __db.beginTransaction();
    try {
      super.syncAll(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
