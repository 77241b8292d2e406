/*
 * Implements album-file access on SQLite through Room's RoomDatabase, statement adapters and
 * pooled queries. The constructor prepares the insert, delete, update and delete-all statements
 * once. Each write runs its statement between beginTransaction and endTransaction and commits only
 * after setTransactionSuccessful. The count and lookup queries bind their arguments, read a
 * Cursor, then close it and release the query in finally. AlbumFile properties map to columns as
 * id from the row id, remoteId from the bucket id, albumId from the date-added value and albumName
 * from the album name, and getAlbumFiles reads them back the same way.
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

import com.brivivel.android.data.db.room.model.AlbumFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomAlbumFileDao extends AlbumFileCleaner {
  // Database on which every statement and transaction in this class runs.
  public final RoomDatabase __db;

  // Insert that silently skips a row conflicting with an existing one.
  public final EntityInsertionAdapter<AlbumFile> __insertionAdapterOfAlbumFile;

  // Same insert with REPLACE, which removes a conflicting row before writing the new one.
  public final EntityInsertionAdapter<AlbumFile> __insertionAdapterOfAlbumFile_1;

  public final EntityDeletionOrUpdateAdapter<AlbumFile> __deletionAdapterOfAlbumFile;

  // Rewrites every column of the row whose id matches the entity's row id; UPDATE OR IGNORE skips
  // a change that would break a constraint.
  public final EntityDeletionOrUpdateAdapter<AlbumFile> __updateAdapterOfAlbumFile;

  // Reusable delete-all statement, handed out by acquire and given back by release.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllAlbumFiles;

  public RoomAlbumFileDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlbumFile = new EntityInsertionAdapter<AlbumFile>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) writes NULL into id when the entity's row id is 0, rather than storing 0 as
        // the key.
        return "INSERT OR IGNORE INTO `albumFiles` (`id`,`remoteId`,`albumId`,`albumName`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AlbumFile entity) {
        // Binding order must follow the column list above. The album name is the only nullable
        // value and is bound as NULL when absent.
        statement.bindLong(1, entity.getRowId());
        statement.bindLong(2, entity.getBucketId());
        statement.bindLong(3, entity.getDateAdded());
        if (entity.getAlbumName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAlbumName());
        }
      }
    };
    this.__insertionAdapterOfAlbumFile_1 = new EntityInsertionAdapter<AlbumFile>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `albumFiles` (`id`,`remoteId`,`albumId`,`albumName`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AlbumFile entity) {
        statement.bindLong(1, entity.getRowId());
        statement.bindLong(2, entity.getBucketId());
        statement.bindLong(3, entity.getDateAdded());
        if (entity.getAlbumName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAlbumName());
        }
      }
    };
    this.__deletionAdapterOfAlbumFile = new EntityDeletionOrUpdateAdapter<AlbumFile>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `albumFiles` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AlbumFile entity) {
        statement.bindLong(1, entity.getRowId());
      }
    };
    this.__updateAdapterOfAlbumFile = new EntityDeletionOrUpdateAdapter<AlbumFile>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR IGNORE `albumFiles` SET `id` = ?,`remoteId` = ?,`albumId` = ?,`albumName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AlbumFile entity) {
        statement.bindLong(1, entity.getRowId());
        statement.bindLong(2, entity.getBucketId());
        statement.bindLong(3, entity.getDateAdded());
        if (entity.getAlbumName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAlbumName());
        }
        // The fifth parameter is the WHERE key, so the row is found by the entity's current row
        // id.
        statement.bindLong(5, entity.getRowId());
      }
    };
    this.__preparedStmtOfDeleteAllAlbumFiles = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM albumFiles";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAlbumFile(final AlbumFile file) {
    // Refuses to run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by row id only; the file's other fields play no part.
      __deletionAdapterOfAlbumFile.handle(file);
      // Without this mark, endTransaction rolls the delete back, which is what happens when handle
      // throws.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAlbumFiles() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after the
    // transaction ends, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAlbumFiles.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllAlbumFiles.release(_stmt);
    }
  }

  @Override
  public int countMatches(final long albumId, final long assetId) {
    // For example, countMatches(5, 42) counts the rows with albumId 5 and remoteId 42.
    final String _sql = "SELECT count(*) FROM albumFiles where albumId =? and remoteId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, albumId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, assetId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A cursor with no rows counts as zero matches.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insertAlbumFile(final AlbumFile albumFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the IGNORE adapter. When the row conflicts with a stored one, nothing is written and
      // the returned id is -1; otherwise the result is the new row's id.
      final long _result = __insertionAdapterOfAlbumFile.insertAndReturnId(albumFile);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUnmatchedFiles(final long albumId, final List<Long> remoteId) {
    // Wraps the inherited implementation in one transaction so its statements commit or roll back
    // together.
    __db.beginTransaction();
    try {
      super.deleteUnmatchedFiles(albumId, remoteId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AlbumFile> getAlbumFiles(final long albumId, final List<Long> remoteIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM albumFiles where albumId =");
    _stringBuilder.append("?");
    _stringBuilder.append(" and remoteId in (");
    final int _inputSize = remoteIds.size();
    // Adds one placeholder per id. Three ids give "and remoteId in (?,?,?)" and 4 arguments in
    // all, with albumId at index 1 and the ids at 2 to 4.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, albumId);
    _argIndex = 2;
    for (Long _item : remoteIds) {
      // A null id is bound as NULL, which never equals a remoteId under SQL IN, so it matches
      // nothing.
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
      final int _cursorIndexOfAlbumName = CursorUtil.getColumnIndexOrThrow(_cursor, "albumName");
      // The list is sized from the cursor's row count; an empty result gives an empty list, never
      // null.
      final List<AlbumFile> _result = new ArrayList<AlbumFile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AlbumFile _item_1;
        final long _tmpRemoteId;
        // Each column maps back onto the setter whose getter filled it on insert: id to row id,
        // remoteId to bucket id, albumId to date added.
        _tmpRemoteId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpBucketId;
        _tmpBucketId = _cursor.getLong(_cursorIndexOfRemoteId);
        final long _tmpDateAdded;
        _tmpDateAdded = _cursor.getLong(_cursorIndexOfAlbumId);
        final String _tmpAlbumName;
        if (_cursor.isNull(_cursorIndexOfAlbumName)) {
          _tmpAlbumName = null;
        } else {
          _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        }
        _item_1 = new AlbumFile();
        _item_1.setRowId(_tmpRemoteId);
        _item_1.setBucketId(_tmpBucketId);
        _item_1.setDateAdded(_tmpDateAdded);
        _item_1.setAlbumName(_tmpAlbumName);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
