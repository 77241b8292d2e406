/*
 * Builds raw SQL over the files table for media browsing and hands it to four abstract runners.
 * buildTemplateQuery fills baseQuery's tokens from mimeFilter, sortOrder and a hidden-file clause,
 * and countFiles and previewFiles wrap its result for executeCount and executeFiles.
 * buildFilesQuery gives per-day totals for executeDates, and buildDateQuery lists one day's
 * remoteIds for executeIds. Each string is logged before it is wrapped in a_2.
 */
package app.db.dao;

import android.util.Log;
import android.util.Pair;

import com.brivivel.android.ui.search.category.model.SearchObject;

import n7.a_2;
import n7.j_2;

import java.util.List;

abstract public class SearchQuery {
    public static final String TAG = "kd.n";
    /**
     * File rows carry header 0 and filesCount 0. Each local day adds one row with header 1, its
     * count, and a date value in remoteId. filesCount DESC puts each day's header before its
     * files, so a 2-file day yields the header (2) and then two rows (0).
     */
    public String baseQuery =
            "(SELECT " +
                    "remoteId," +
                    "DATE(SORTED_DATE / 1000,'unixepoch','localtime') AS stringDate" + "," +
                    "0 as filesCount, "+"0 as header, mimeType, SORTED_DATE, modifiedDate, localPath FROM files where QUERY_TO_CHANGE HIDDEN_FILES" +
                    "UNION ALL " +
                    "SELECT SORTED_DATE as remoteId,stringDate,count(remoteId) as filesCount, 1 as header, ' ' as mimeType, 0 as SORTED_DATE, 0 as modifiedDate, ' ' as localPath FROM (SELECT " +
                    "remoteId, " +
                    "DATE(SORTED_DATE / 1000,'unixepoch','localtime') AS stringDate" + ", " +
                    "SORTED_DATE, modifiedDate, localPath FROM files WHERE  QUERY_TO_CHANGE HIDDEN_FILES ) group by stringDate ORDER BY stringDate SORTED_TYPE) Order by stringDate SORTED_TYPE, filesCount DESC, SORTED_DATE SORTED_TYPE";


    public String selectPrefix = "SELECT * FROM ";

    /**
     * Header rows are counted too, so one day with 4 files counts 5.
     */
    public int countFiles(SearchObject.FileType type, SearchObject.SortOrder sort, boolean showHidden) {
        String q = "SELECT count(*) FROM " + buildTemplateQuery(type, sort, showHidden);
        Log.i(TAG, "Preview Query:" + q);
        return executeCount(new a_2(q));
    }

    /**
     * limit and offset page over the merged header and file rows, so offset 20 with limit 10
     * returns rows 21 to 30, headers included.
     */
    public List previewFiles(SearchObject.FileType type, SearchObject.SortOrder sort, int offset, int limit, boolean showHidden) {
        String q = selectPrefix + buildTemplateQuery(type, sort, showHidden);
        q += " limit " + limit + " offset " + offset;
        Log.i(TAG, "Preview Query:" + q);
        return executeFiles(new a_2(q));
    }

    public List getFiles(SearchObject.FileType type, SearchObject.SortOrder sort) {
        final String q = buildFilesQuery(type, sort);
        Log.i(TAG, "Query:" + q);
        return executeDates(new a_2(q));
    }

    /**
     * Adds no hidden-file clause and returns only stringDate and filesCount per day, with no
     * header or file rows.
     */
    public String buildFilesQuery(SearchObject.FileType type, SearchObject.SortOrder sort) {
        Pair<String, String> sortOrder = sortOrder(sort);
        String q = "";
        switch (type) {
            case VIDEO_IMAGE: {
                q += "";
                q += " (mimeType like '%image%' OR mimeType like '%video%') ";
                break;
            }
            case VIDEO: {
                q += "";
                q += " mimeType like '%video%' ";
                break;
            }
            case IMAGES: {
                q += "";
                q += " mimeType like '%image%' ";
                break;
            }
            case FAVORITES:
                q += "";
                q += " (mimeType like '%image%' OR mimeType like '%video%') AND favorite = 1 ";
                break;
        }

        // For IMAGES with MODIFIED_DATE_ASC this becomes SELECT stringDate,count(remoteId) as
        // filesCount FROM (SELECT remoteId, DATE(modifiedDate / 1000,'unixepoch','localtime') AS
        // stringDate FROM files WHERE  mimeType like '%image%' ) group by stringDate ORDER BY
        // stringDate ASC.
        q = "SELECT stringDate,count(remoteId) as filesCount FROM (SELECT " +
                "remoteId, " +
                "DATE(SORTED_DATE / 1000,'unixepoch','localtime') AS stringDate" + " FROM files WHERE " +
                q + ") group by stringDate ORDER BY stringDate SORTED_TYPE";

        q = q.replace("SORTED_DATE", sortOrder.first);
        q = q.replace("SORTED_TYPE", sortOrder.second);
        return q;
    }

    public String buildTemplateQuery(SearchObject.FileType type, SearchObject.SortOrder sort, boolean showHidden) {
        Pair<String, String> sortSort = sortOrder(sort);
        String q = baseQuery;
        q = q.replace("QUERY_TO_CHANGE", mimeFilter(type));
        q = q.replace("SORTED_DATE", sortSort.first);
        q = q.replace("SORTED_TYPE", sortSort.second);
        q = q.replace("HIDDEN_FILES", FileQueries2.hiddenFilesClause(showHidden));
        return q;
    }

    public List getFilesOnDate(SearchObject.FileType type, SearchObject.SortOrder sort, String date)
    {
        final String q = buildDateQuery(type, sort, date);
        Log.i(TAG, "Query:" + q);
        return executeIds(new a_2(q));
    }

    /**
     * date must match the YYYY-MM-DD text that SQLite's DATE() yields, such as a stringDate from
     * getFiles, or no row matches. Only the date column token is replaced and there is no ORDER
     * BY, so the query does not fix the order of the ids.
     */
    public String buildDateQuery( SearchObject.FileType type, SearchObject.SortOrder sort, String date) {
        Pair<String, String> sortOrder = sortOrder(sort);
        String q = "";
        switch (type) {
            case VIDEO_IMAGE: {
                q += "";
                q += " (mimeType like '%image%' OR mimeType like '%video%') ";
                break;
            }
            case VIDEO: {
                q += "";
                q += " mimeType like '%video%' ";
                break;
            }
            case IMAGES: {
                q += "";
                q += " mimeType like '%image%' ";
                break;
            }
            case FAVORITES:
                q += "";
                q += " (mimeType like '%image%' OR mimeType like '%video%') AND favorite = 1 ";
                break;
        }
        // quotes in the date are doubled so they stay inside the SQL literal
        String safeDate = date == null ? null : date.replace("'", "''");
        q = "SELECT remoteId FROM files WHERE " + q + " AND DATE(SORTED_DATE / 1000,'unixepoch','localtime')='" + safeDate + "' ";

        q = q.replace("SORTED_DATE", sortOrder.first);

        return q;
    }

    /**
     * CREATED_DATE_ASC gives (createdDate, ASC) and MODIFIED_DATE_ASC gives (modifiedDate, ASC).
     * MODIFIED_DATE_DESC falls into default for (modifiedDate, DESC), and any other constant gives
     * (createdDate, DESC).
     */
    public Pair<String, String> sortOrder(SearchObject.SortOrder sort) {
        String order = "ASC";
        String type = "createdDate";
        switch (sort) {
            case CREATED_DATE_ASC: {
                break;
            }
            case MODIFIED_DATE_DESC: {
                type = "modifiedDate";
            }
            // falls through to the descending order
            default: {
                order = "DESC";
                break;
            }
            case MODIFIED_DATE_ASC: {
                type = "modifiedDate";
                break;
            }
        }
        return new Pair<>(type, order);
    }

    /**
     * VIDEO_IMAGE and any type without its own case reach default. The text has no surrounding
     * spaces because baseQuery places spaces around the token.
     */
    public String mimeFilter(SearchObject.FileType type) {
        String q = "";
        switch (type) {
            case VIDEO: {
                q += "mimeType like '%video%'";
                break;
            }
            case IMAGES: {
                q += "mimeType like '%image%'";
                break;
            }
            case FAVORITES:
                q += "(mimeType like '%image%' OR mimeType like '%video%') AND favorite = 1";
                break;
            default: {
                q += "(mimeType like '%image%' OR mimeType like '%video%')";
                break;
            }
        }
        return q;
    }


    /**
     * SearchQueryImpl implements these against the database: executeCount returns one number, and
     * the other three return the rows their queries produce.
     */
    public abstract List executeFiles(j_2 query);

    public abstract List executeDates(j_2 query);

    public abstract List executeIds(j_2 query);

    public abstract int executeCount(j_2 query);
}
