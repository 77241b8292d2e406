/*
 * Runs the query objects built by SearchQueryBuilder against one database and maps each cursor
 * into counts, TransferTask rows, DateHeader groups or id lists. Every method calls database.assertNotSuspendingTransaction()
 * before opening its cursor and closes the cursor in a finally block. The column lookups tolerate
 * missing columns, so one mapper can serve both kinds of row in the preview union. The mapping is
 * only by position or by name, so these methods depend on the column names that the builder's SQL
 * produces.
 */
package app.files.dao;

import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import android.database.Cursor;

import app.search.model.DateHeader;
import app.search.model.TransferTask;



import java.util.ArrayList;
import java.util.List;

public final class SearchQueryDaoImpl extends SearchQueryBuilder {
    public final RoomDatabase database;

    public SearchQueryDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public int countRows(SupportSQLiteQuery sqLiteQuery) {
        database.assertNotSuspendingTransaction();

        Cursor query = DBUtil.query(database, sqLiteQuery, false, null);

        try {
            // An empty result gives 0 rather than throwing.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
        }
    }

    @Override
    public List<TransferTask> queryFiles(SupportSQLiteQuery sqLiteQuery) {
        database.assertNotSuspendingTransaction();

        final Cursor query = DBUtil.query(database, sqLiteQuery, false, null);

        try {
            // A lookup that returns -1 for a column skips that field, leaving the TransferTask
            // default in place. This lets rows without, say, createdDate still be mapped.
            final int remoteId = CursorUtil.getColumnIndex(query, "remoteId");
            final int date = CursorUtil.getColumnIndex(query, "stringDate");
            final int createdDate = CursorUtil.getColumnIndex(query, "createdDate");
            final int modifiedDate = CursorUtil.getColumnIndex(query, "modifiedDate");
            final int filesCount = CursorUtil.getColumnIndex(query, "filesCount");
            final int mimeType = CursorUtil.getColumnIndex(query, "mimeType");
            final int header = CursorUtil.getColumnIndex(query, "header");
            final int localPath = CursorUtil.getColumnIndex(query, "localPath");
            final List<TransferTask> result = new ArrayList<>(query.getCount());

            while (query.moveToNext()) {
                final TransferTask _item;
                _item = new TransferTask();
                if (remoteId != -1) {
                    long _tmpStarred;
                    _tmpStarred = query.getLong(remoteId);
                    _item.setFileId(_tmpStarred);
                }
                // The union's columns are stored in the setters as named: stringDate goes in
                // setLocalPath, createdDate in reset, modifiedDate in setSizeBytes, filesCount in
                // setState, mimeType in setRemotePath and localPath in setErrorMessage.
                if (date != -1) {
                    String dateString;
                    dateString = query.getString(date);
                    _item.setLocalPath(dateString);
                }
                if (createdDate != -1) {
                    long _tmpStarred;
                    _tmpStarred = query.getLong(createdDate);
                    _item.reset(_tmpStarred);
                }
                if (modifiedDate != -1) {
                    long _tmpStarred;
                    _tmpStarred = query.getLong(modifiedDate);
                    _item.setSizeBytes(_tmpStarred);
                }
                if (filesCount != -1) {
                    int _tmpServerId;
                    _tmpServerId = query.getInt(filesCount);
                    _item.setState(_tmpServerId);
                }
                if (mimeType != -1) {
                    String _tmpRemotePath;
                    _tmpRemotePath = query.getString(mimeType);
                    _item.setRemotePath(_tmpRemotePath);
                }
                if (header != -1) {
                    // A nonzero header value becomes true, marking the per-day header rows of the
                    // union; file rows carry 0 and become false.
                    boolean _tmpIsFolder;
                    final int _tmp;
                    _tmp = query.getInt(header);
                    _tmpIsFolder = _tmp != 0;
                    _item.setCompleted(_tmpIsFolder);
                }
                if (localPath != -1) {
                    String _tmpStatus;
                    _tmpStatus = query.getString(localPath);
                    _item.setErrorMessage(_tmpStatus);
                }

                result.add(_item);
            }
            return result;
        } finally {
            query.close();
        }
    }

    @Override
    public List<DateHeader> queryDateGroups(SupportSQLiteQuery sqLiteQuery) {
        database.assertNotSuspendingTransaction();

        final Cursor query = DBUtil.query(database, sqLiteQuery, false, null);

        try {
            // The date-group query selects only stringDate and filesCount. When the date index is
            // -1, each DateHeader is built with 0.
            final int date = CursorUtil.getColumnIndex(query, "date");
            final int stringDate = CursorUtil.getColumnIndex(query, "stringDate");
            final int filesCount = CursorUtil.getColumnIndex(query, "filesCount");
            final List<DateHeader> result = new ArrayList<>(query.getCount());

            while (query.moveToNext()) {
                final DateHeader _item;
                long _tmpDate;
                _tmpDate = date == -1 ? 0 : query.getLong(date);
                _item = new DateHeader(_tmpDate);

                if (stringDate != -1) {
                    _item.setDateText(query.getString(stringDate));
                }

                if (filesCount != -1) {
                    //SO the index will tell the number of files in group
                    _item.setIndex(query.getInt(filesCount));
                }

                result.add(_item);
            }
            return result;
        } finally {
            query.close();
        }
    }

    @Override
    public List<Long> queryFileIds(SupportSQLiteQuery sqLiteQuery) {
        database.assertNotSuspendingTransaction();

        final Cursor query = DBUtil.query(database, sqLiteQuery, false, null);

        try {
            // One entry is added per row, even when the row is null, so the list size always
            // equals the row count.
            final List<Long> result = new ArrayList<>(query.getCount());

            while (query.moveToNext()) {
                final Long _item;
                final Long _tmp;
                // A NULL remoteId is kept as a null element, so callers must handle null entries.
                if (query.isNull(0)) {
                    _item = null;
                    result.add(_item);
                    continue;
                }

                _tmp = query.getLong(0);
                _item = _tmp;
                result.add(_item);
            }

            return result;
        } finally {
            query.close();
        }
    }
}
