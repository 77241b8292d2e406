/*
 * Builds raw SQLite query text for file lists grouped by day and hands it to four abstract runners
 * that a subclass implements. Every builder starts from getSortOrder, which picks the sort column
 * and direction. It then fills placeholder tokens (QUERY_TO_CHANGE, SORTED_DATE, SORTED_TYPE) by
 * plain string replacement, so any text containing those tokens is rewritten as well. Queries are
 * logged before they are run. The mime filter and sort values come from fixed strings. Only the
 * date argument of the file-id query is outside text, and it is quote-escaped.
 */
package app.files.dao;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import android.util.Log;
import android.util.Pair;

import app.search.model.DateHeader;
import app.search.model.TransferTask;

import com.brivivel.android.ui.search.category.model.SearchObject;


import java.util.List;

public abstract class SearchQueryBuilder {
    public static final String logTag = SearchQueryBuilder.class.getSimpleName();

    /**
     * The first branch of the UNION ALL yields one row per matching file, with header 0 and
     * filesCount 0. The second branch yields one row per day, with header 1, filesCount set to
     * that day's count, and blank mimeType and localPath. The outer ORDER BY groups by stringDate
     * first; then filesCount DESC places each day's header row (count ≥ 1) ahead of its files
     * (count 0). The template opens with a parenthesis, so callers can prefix it with FROM.
     */
    public String filesQueryTemplate = "" +
            "(SELECT remoteId," +
            "DATE(SORTED_DATE / 1000,'unixepoch','localtime') AS stringDate,0 as filesCount, 0 as header, " +
            "mimeType, SORTED_DATE, modifiedDate, localPath " +
            "" +
            "FROM files where " +
                "QUERY_TO_CHANGE " +
            "" +
            "UNION ALL " +
            "SELECT SORTED_DATE as remoteId,stringDate,count(remoteId) as filesCount, 1 as header, ' ' as mimeType, " +
            "0 as SORTED_DATE, 0 as modifiedDate, ' ' as localPath FROM " +
                "(SELECT remoteId, DATE(SORTED_DATE / 1000,'unixepoch','localtime') " +
            "AS stringDate, SORTED_DATE, modifiedDate, localPath FROM files WHERE " +
                " QUERY_TO_CHANGE ) group by stringDate " +
            "ORDER BY stringDate SORTED_TYPE) Order by stringDate SORTED_TYPE, filesCount DESC, SORTED_DATE SORTED_TYPE";

    /**
     * Prepended to the bracketed preview query to list its combined rows.
     */
    public String selectPrefix = "SELECT * FROM ";

    public int countFiles(SearchObject.FileType fileType, SearchObject.SortOrder order) {
        // Counts header rows and file rows together. For example, 2 days with 3 files each gives
        // 8, which matches the number of rows the paging method can return.
        String query = "SELECT count(*) FROM " + buildPreviewQuery(fileType, order);
        Log.i(logTag, "Preview Query:" + query);
        return countRows(new SimpleSQLiteQuery(query));
    }

    public List<TransferTask> getPreviewPage(SearchObject.FileType fileType, SearchObject.SortOrder order, int offset, int limit) {
        String query = selectPrefix + buildPreviewQuery(fileType, order);
        // LIMIT and OFFSET are appended after the bracketed subquery, so paging steps over the
        // merged header-and-file sequence. For example, limit 20 offset 40 returns rows 41 to 60.
        query = query + " limit " + limit + " offset " + offset;
        Log.i(logTag, "Preview Query:" + query);
        return queryFiles(new SimpleSQLiteQuery(query));
    }

    public List<DateHeader> getDateGroups(SearchObject.FileType fileType, SearchObject.SortOrder order) {
        String query = buildDateGroupQuery(fileType, order);
        Log.i(logTag, "Query:" + query);
        return queryDateGroups(new SimpleSQLiteQuery(query));
    }

    /**
     * Produces one row per local calendar day, holding stringDate and filesCount, using the same
     * mime filters as buildFileIdQuery.
     */
    public String buildDateGroupQuery(SearchObject.FileType fileType, SearchObject.SortOrder order) {
        Pair<String, String> sortOrder = getSortOrder(order);
        String query = "";

        switch (fileType) {
            case VIDEO:
                // For example, VIDEO gives WHERE mimeType like '%video%', which matches any mime
                // type containing "video".
                query = query + " mimeType like '%video%' ";
                break;
            case IMAGES:
                query = query + " mimeType like '%image%' ";
                break;
            case FAVORITES:
                query = query + " (mimeType like '%image%' OR mimeType like '%video%') AND favorite = 1 ";
                break;
            case VIDEO_IMAGE:
                query = query + " (mimeType like '%image%' OR mimeType like '%video%') ";
                break;
        }

        String date = "SELECT stringDate,count(remoteId) as filesCount FROM (SELECT remoteId, DATE(SORTED_DATE / 1000,'unixepoch','localtime') AS stringDate FROM files WHERE " +
                query +
                ") group by stringDate " +
                "ORDER BY stringDate SORTED_TYPE";
        // SORTED_DATE becomes the chosen column inside the DATE() expression. SORTED_TYPE becomes
        // ASC or DESC for the day ordering.
        date = date.replace("SORTED_DATE", sortOrder.first).replace("SORTED_TYPE", sortOrder.second);

        return date;
    }

    /**
     * Worked trace for IMAGES with MODIFIED_DATE_DESC: QUERY_TO_CHANGE becomes mimeType like
     * '%image%', and every SORTED_TYPE becomes DESC. Every SORTED_DATE, including the alias in "0
     * as SORTED_DATE", becomes modifiedDate. For CREATED_DATE sorts, the header rows therefore
     * expose a createdDate column, which queryFiles reads.
     */
    public String buildPreviewQuery(SearchObject.FileType fileType, SearchObject.SortOrder order) {
        Pair<String, String> sortOrder = getSortOrder(order);

        String mimeQuery = getMimeFilter(fileType);

        String query = filesQueryTemplate.replace("QUERY_TO_CHANGE", mimeQuery).
                replace("SORTED_DATE", sortOrder.first).replace("SORTED_TYPE", sortOrder.second);

        return query;
    }

    public List<Long> getFileIds(SearchObject.FileType fileType, SearchObject.SortOrder order, String date) {
        String query = buildFileIdQuery(fileType, order, date);
        Log.i(logTag, "Query:" + query);
        return queryFileIds(new SimpleSQLiteQuery(query));
    }

    /**
     * Returns the remoteIds of matching files whose chosen date column falls on the given local
     * day.
     */
    public String buildFileIdQuery(SearchObject.FileType fileType, SearchObject.SortOrder order, String date) {
        Pair<String, String> sortOrder = getSortOrder(order);
        String query = "";

        switch (fileType) {
            case VIDEO:
                query = query + " mimeType like '%video%' ";
                break;
            case IMAGES:
                query = query + " mimeType like '%image%' ";
                break;
            case FAVORITES:
                query = query + " (mimeType like '%image%' OR mimeType like '%video%') AND favorite = 1 ";
                break;
            case VIDEO_IMAGE:
                query = query + " (mimeType like '%image%' OR mimeType like '%video%') ";
                break;
        }

        // Escape quotes so the date cannot break out of the SQL string literal
        String safeDate = date == null ? null : date.replace("'", "''");
        String fileIdQuery = "SELECT remoteId FROM files WHERE " +
                query +
                " AND DATE(SORTED_DATE / 1000,'unixepoch','localtime')='"+safeDate+"' ";
        // Only SORTED_DATE appears in this text, so no direction is substituted and the ids come
        // back without an ORDER BY.
        fileIdQuery = fileIdQuery.replace("SORTED_DATE", sortOrder.first);

        return fileIdQuery;
    }

    /**
     * Relies on case fall-through. CREATED_DATE_ASC sets ASC and falls into default, which gives
     * (createdDate, ASC). MODIFIED_DATE_ASC sets ASC and falls into MODIFIED_DATE_DESC, which
     * gives (modifiedDate, ASC). MODIFIED_DATE_DESC alone keeps the starting DESC. Every other
     * value ends up as (createdDate, DESC).
     */
    public Pair<String, String> getSortOrder(SearchObject.SortOrder sortOrder) {
        String column = "createdDate";
        String order = "DESC";

        switch (sortOrder) {
            case CREATED_DATE_ASC:
                order = "ASC";
            default:
                column = "createdDate";
                break;
            case MODIFIED_DATE_ASC:
                order = "ASC";
            case MODIFIED_DATE_DESC:
                column = "modifiedDate";
                break;
        }

        return new Pair<>(column, order);
    }

    public String getMimeFilter(SearchObject.FileType fileType) {
        String
        mimeQuery = "(mimeType like '%image%' OR mimeType like '%video%')";

        switch (fileType) {
            case VIDEO:
                mimeQuery = "mimeType like '%video%'";
                break;
            case IMAGES:
                mimeQuery = "mimeType like '%image%'";
                break;
            case FAVORITES:
                mimeQuery = "(mimeType like '%image%' OR mimeType like '%video%') AND favorite = 1";
                break;
        }
        return mimeQuery;
    }

    /**
     * Subclasses execute the given query; the builder methods above only produce its text.
     */
    public abstract int countRows(SupportSQLiteQuery sqLiteQuery);

    public abstract List<TransferTask> queryFiles(SupportSQLiteQuery sqLiteQuery);

    public abstract List<DateHeader> queryDateGroups(SupportSQLiteQuery sqLiteQuery);

    public abstract List<Long> queryFileIds(SupportSQLiteQuery sqLiteQuery);
}
