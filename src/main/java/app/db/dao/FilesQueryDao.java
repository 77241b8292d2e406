/*
 * Runs caller-built SQL on a RoomDatabase and turns the result into either a single int or a list
 * of FileItem rows, implementing the two abstract queries of PlaceQuery. Both methods follow the
 * same steps: assert that no suspending transaction is open, open an uncopied cursor with
 * DBUtil.query, read it, and close it in a finally block. Columns are looked up by name with
 * getColumnIndex, so a query may select any subset of the eight mapped columns. A column the query
 * leaves out simply skips the matching setter.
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
public final class FilesQueryDao extends PlaceQuery {
  // Database every query runs on; set once by the constructor and never replaced.
  public final RoomDatabase __db;

  public FilesQueryDao(final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public int countFilesCustomQuery(final SupportSQLiteQuery query) {
    // Room throws here when a suspending transaction is open, since this query blocks the calling
    // thread.
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      // Reads column 0 of the first row, as in SELECT count(*) ...; a result with no rows yields 0
      // rather than an error.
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

  @Override
  public List selectFilesCustomQuery(final SupportSQLiteQuery query) {
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // getColumnIndex returns -1 for a column the query did not select, and each block below is
      // skipped on -1.
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndex(_cursor, "remoteId");
      final int _cursorIndexOfStringDate = CursorUtil.getColumnIndex(_cursor, "stringDate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "createdDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfFilesCount = CursorUtil.getColumnIndex(_cursor, "filesCount");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndex(_cursor, "mimeType");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndex(_cursor, "header");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndex(_cursor, "localPath");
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
          // Text columns are checked with isNull so that a SQL NULL reaches the setter as a Java
          // null.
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
        if (_cursorIndexOfFilesCount != -1) {
          final int _tmpFilesCount;
          _tmpFilesCount = _cursor.getInt(_cursorIndexOfFilesCount);
          _item.setFilesCount(_tmpFilesCount);
        }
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
          // The header flag is stored as an integer and any non-zero value counts as true, so 1
          // gives true and 0 gives false.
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

  public static List getRequiredConverters() {
    return Collections.emptyList();
  }
}
