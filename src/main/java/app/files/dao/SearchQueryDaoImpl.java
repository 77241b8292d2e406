/*
 * Runs the query objects built by SearchQueryBuilder against one database and maps each cursor
 * into counts, TransferTask rows, DateHeader groups or id lists. Every method calls database.c()
 * before opening its cursor and closes the cursor in a finally block. The column lookups tolerate
 * missing columns, so one mapper can serve both kinds of row in the preview union. The mapping is
 * only by position or by name, so these methods depend on the column names that the builder's SQL
 * produces.
 */
package app.files.dao;

import android.database.Cursor;

import app.search.model.DateHeader;
import app.search.model.TransferTask;

import e.w.u.b;

import java.util.ArrayList;
import java.util.List;

public final class SearchQueryDaoImpl extends SearchQueryBuilder {
    public final e.w.j_2 database;

    public SearchQueryDaoImpl(e.w.j_2 database) {
        this.database = database;
    }

    @Override
    public int countRows(e.y.a.e_2 sqLiteQuery) {
        database.c();

        Cursor query = e.w.u.c.b(database, sqLiteQuery, false, null);

        try {
            // An empty result gives 0 rather than throwing.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
        }
    }

    @Override
    public List<TransferTask> queryFiles(e.y.a.e_2 sqLiteQuery) {
        database.c();

        final Cursor query = e.w.u.c.b(database, sqLiteQuery, false, null);

        try {
            // A lookup that returns -1 for a column skips that field, leaving the TransferTask
            // default in place. This lets rows without, say, createdDate still be mapped.
            final int remoteId = b.b(query, "remoteId");
            final int date = b.b(query, "stringDate");
            final int createdDate = b.b(query, "createdDate");
            final int modifiedDate = b.b(query, "modifiedDate");
            final int filesCount = b.b(query, "filesCount");
            final int mimeType = b.b(query, "mimeType");
            final int header = b.b(query, "header");
            final int localPath = b.b(query, "localPath");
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
    public List<DateHeader> queryDateGroups(e.y.a.e_2 sqLiteQuery) {
        database.c();

        final Cursor query = e.w.u.c.b(database, sqLiteQuery, false, null);

        try {
            // The date-group query selects only stringDate and filesCount. When the date index is
            // -1, each DateHeader is built with 0.
            final int date = b.b(query, "date");
            final int stringDate = b.b(query, "stringDate");
            final int filesCount = b.b(query, "filesCount");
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
    public List<Long> queryFileIds(e.y.a.e_2 sqLiteQuery) {
        database.c();

        final Cursor query = e.w.u.c.b(database, sqLiteQuery, false, null);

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
