/*
 * Runs the SQL built by SearchQuery against the x_2 handle and maps cursor rows to results. Counts
 * come back as one int, listings as FileItem objects, per-day totals as DateGroup objects and id
 * lists as Long values. Each method calls __db.X(), opens a cursor with c_2.b, reads it and closes
 * it in finally, and the query object passed in is not released here. Column indexes are computed
 * from names, and an index of -1 makes that column skipped or defaulted.
 */
package app.db.dao;

import android.database.Cursor;

import app.db.model.DateGroup;
import app.db.model.FileItem;

import i7.x_2;

import l7.b_2;
import l7.c_2;

import n7.j_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchQueryImpl extends SearchQuery {
  public final x_2 __db;

  public SearchQueryImpl(final x_2 __db) {
    this.__db = __db;
  }

  public static List emptyList() {
    return Collections.emptyList();
  }

  @Override
  public int executeCount(final j_2 query) {
    __db.X();
    final Cursor _cursor = c_2.b(__db, query, false, null);
    try {
      final int _result;
      // Only the first column of the first row is read, and a result with no rows gives 0.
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
  public List executeFiles(final j_2 query) {
    __db.X();
    final Cursor _cursor = c_2.b(__db, query, false, null);
    try {
      // On the template query's header rows this column holds a date value from that day, not a
      // file id.
      final int _cursorIndexOfRemoteId = b_2.d(_cursor, "remoteId");
      final int _cursorIndexOfStringDate = b_2.d(_cursor, "stringDate");
      // With a modified-date sort the template selects modifiedDate twice and has no createdDate
      // column, which is the missing-column case handled below.
      final int _cursorIndexOfCreatedDate = b_2.d(_cursor, "createdDate");
      final int _cursorIndexOfModifiedDate = b_2.d(_cursor, "modifiedDate");
      final int _cursorIndexOfFilesCount = b_2.d(_cursor, "filesCount");
      final int _cursorIndexOfMimeType = b_2.d(_cursor, "mimeType");
      final int _cursorIndexOfHeader = b_2.d(_cursor, "header");
      final int _cursorIndexOfLocalPath = b_2.d(_cursor, "localPath");
      final List _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FileItem _item;
        _item = new FileItem();
        // a column missing from the result leaves the field untouched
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
        // Any non-zero stored value, such as the 1 on day rows, becomes true.
        if (_cursorIndexOfHeader != -1) {
          final boolean _tmpHeader;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfHeader);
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
  public List executeDates(final j_2 query) {
    __db.X();
    final Cursor _cursor = c_2.b(__db, query, false, null);
    try {
      // The per-day query from buildFilesQuery has no date column, so each DateGroup is built with
      // 0 and then filled from stringDate and filesCount.
      final int _cursorIndexOfDate = b_2.d(_cursor, "date");
      final int _cursorIndexOfStringDate = b_2.d(_cursor, "stringDate");
      final int _cursorIndexOfFilesCount = b_2.d(_cursor, "filesCount");
      final List _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DateGroup _item;
        final long _tmpDate;
        if (_cursorIndexOfDate == -1) {
          _tmpDate = 0;
        } else {
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        }
        _item = new DateGroup(_tmpDate);
        if (_cursorIndexOfStringDate != -1) {
          final String _tmpStringDate;
          if (_cursor.isNull(_cursorIndexOfStringDate)) {
            _tmpStringDate = null;
          } else {
            _tmpStringDate = _cursor.getString(_cursorIndexOfStringDate);
          }
          _item.setStringDate(_tmpStringDate);
        }
        if (_cursorIndexOfFilesCount != -1) {
          final int _tmpFilesCount;
          _tmpFilesCount = _cursor.getInt(_cursorIndexOfFilesCount);
          _item.setFilesCount(_tmpFilesCount);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List executeIds(final j_2 query) {
    __db.X();
    final Cursor _cursor = c_2.b(__db, query, false, null);
    try {
      // Only column 0 is read, so the query's first selected column must be the id, and a NULL
      // stays a null element in the list.
      final List _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
