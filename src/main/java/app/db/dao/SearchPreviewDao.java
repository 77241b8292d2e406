/*
 * Executes the preview SQL built by SearchPreviewBase on a RoomDatabase: queryPreviews maps each
 * row to a FileItem and countRows reads a single integer. The mapping matches FilesQueryDao and
 * looks columns up with getColumnIndex, so absent ones are skipped. Each call asserts there is no
 * suspending transaction, opens a cursor with DBUtil.query and closes it in finally, even when
 * mapping throws.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.db.model.FileItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchPreviewDao extends SearchPreviewBase {
  // Database both queries run against; assigned once in the constructor.
  public final RoomDatabase __db;

  public SearchPreviewDao(final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List queryPreviews(final SupportSQLiteQuery statement) {
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, statement, false, null);
    try {
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndex(_cursor, "remoteId");
      final int _cursorIndexOfStringDate = CursorUtil.getColumnIndex(_cursor, "stringDate");
      // The preview SELECT names its sort column in place of SORTED_DATE. With a modifiedDate sort
      // no createdDate column exists, so this index is -1 and setCreatedDate is never called.
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "createdDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfFilesCount = CursorUtil.getColumnIndex(_cursor, "filesCount");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndex(_cursor, "mimeType");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndex(_cursor, "header");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndex(_cursor, "localPath");
      // Presized to the cursor's row count, since every row becomes exactly one item.
      final List _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileItem _item = new FileItem();
        if (_cursorIndexOfRemoteId != -1) {
          final long _tmpRemoteId;
          _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
          _item.setRemoteId(_tmpRemoteId);
        }
        if (_cursorIndexOfStringDate != -1) {
          final String _tmpStringDate;
          if (_cursor.isNull(_cursorIndexOfStringDate)) {
            _tmpStringDate = null;
          } else {
            _tmpStringDate = _cursor.getString(_cursorIndexOfStringDate);
          }
          _item.setStringDate(_tmpStringDate);
        }
        if (_cursorIndexOfCreatedDate != -1) {
          final long _tmpCreatedDate;
          _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
          _item.setCreatedDate(_tmpCreatedDate);
        }
        if (_cursorIndexOfModifiedDate != -1) {
          final long _tmpModifiedDate;
          _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
          _item.setModifiedDate(_tmpModifiedDate);
        }
        // For a header row this is the number of files on that date; file rows carry 0.
        if (_cursorIndexOfFilesCount != -1) {
          final int _tmpFilesCount;
          _tmpFilesCount = _cursor.getInt(_cursorIndexOfFilesCount);
          _item.setFilesCount(_tmpFilesCount);
        }
        // Header rows hold a single space here and in localPath, not NULL, so callers get ' '
        // rather than null for them.
        if (_cursorIndexOfMimeType != -1) {
          final String _tmpMimeType;
          if (_cursor.isNull(_cursorIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
          }
          _item.setMimeType(_tmpMimeType);
        }
        if (_cursorIndexOfHeader != -1) {
          final boolean _tmpHeader;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfHeader);
          // header is 0 for file rows and 1 for date rows in the preview query, giving false and
          // true.
          _tmpHeader = _tmp != 0;
          _item.setHeader(_tmpHeader);
        }
        if (_cursorIndexOfLocalPath != -1) {
          final String _tmpLocalPath;
          if (_cursor.isNull(_cursorIndexOfLocalPath)) {
            _tmpLocalPath = null;
          } else {
            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
          }
          _item.setLocalPath(_tmpLocalPath);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public int countRows(final SupportSQLiteQuery sql) {
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final int _result;
      // The count query is SELECT count(*) FROM (...), which returns one row; 0 is only the
      // fallback for an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  public static List getRequiredConverters() {
    return Collections.emptyList();
  }
}
