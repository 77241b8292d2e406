/*
 * Runs the SQL built by FileQueryBuilder against a Room database: readCount returns the single
 * count value, and readItems turns each result row, header or file, into a FileItem. Both assert
 * that no suspending transaction is open and close the cursor in finally.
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

public final class TimelineQuery extends FileQueryBuilder {
    public final RoomDatabase database;

    @Override
    public int readCount(SupportSQLiteQuery querystatement) {
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, querystatement, false, null);
        try {
            // An empty cursor gives 0, so the result is 0 rather than an error when nothing comes
            // back.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
        }
    }

    public TimelineQuery(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
    }

    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List readItems(SupportSQLiteQuery querystatement) {
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, querystatement, false, null);
        try {
            // getColumnIndex returns -1 for an absent column instead of throwing, and the column
            // set depends on the sort. With a modifiedDate sort, the template's SORTED_DATE
            // becomes modifiedDate, so no createdDate column exists and createdDate is left unset
            // on every item.
            int columnIndex = CursorUtil.getColumnIndex(query, "remoteId");
            int columnIndex2 = CursorUtil.getColumnIndex(query, "stringDate");
            int columnIndex3 = CursorUtil.getColumnIndex(query, "createdDate");
            int columnIndex4 = CursorUtil.getColumnIndex(query, "modifiedDate");
            int columnIndex5 = CursorUtil.getColumnIndex(query, "filesCount");
            int columnIndex6 = CursorUtil.getColumnIndex(query, "mimeType");
            int columnIndex7 = CursorUtil.getColumnIndex(query, "header");
            int columnIndex8 = CursorUtil.getColumnIndex(query, "localPath");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                FileItem fileItem = new FileItem();
                if (columnIndex != -1) {
                    fileItem.setRemoteId(query.getLong(columnIndex));
                }
                if (columnIndex2 != -1) {
                    fileItem.setStringDate(query.isNull(columnIndex2) ? null : query.getString(columnIndex2));
                }
                if (columnIndex3 != -1) {
                    fileItem.setCreatedDate(query.getLong(columnIndex3));
                }
                if (columnIndex4 != -1) {
                    fileItem.setModifiedDate(query.getLong(columnIndex4));
                }
                if (columnIndex5 != -1) {
                    fileItem.setFilesCount(query.getInt(columnIndex5));
                }
                if (columnIndex6 != -1) {
                    fileItem.setMimeType(query.isNull(columnIndex6) ? null : query.getString(columnIndex6));
                }
                if (columnIndex7 != -1) {
                    // Header rows carry 1 and file rows carry 0 in this column, so the flag marks
                    // the per-day group rows.
                    fileItem.setHeader(query.getInt(columnIndex7) != 0);
                }
                if (columnIndex8 != -1) {
                    // Header rows hold a single space here, not null, because the template selects
                    // ' ' as localPath for them.
                    fileItem.setLocalPath(query.isNull(columnIndex8) ? null : query.getString(columnIndex8));
                }
                arrayList.add(fileItem);
            }
            return arrayList;
        } finally {
            query.close();
        }
    }
}
