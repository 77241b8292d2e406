/*
 * Builds raw SQL that lists the image and video files tied to one place, grouped by local calendar
 * day, and passes it to two abstract runners that a subclass implements. buildPlaceQuery fills
 * baseQuery's tokens with placeFilter's condition, the column and direction from sortOrder, and a
 * hidden-file clause unless showHidden is true. countPlaceFiles wraps that text in SELECT
 * count(*), and previewPlaceFiles wraps it in SELECT * with limit and offset.
 */
package app.db.dao;

import android.util.Log;
import android.util.Pair;

import com.brivivel.android.data.db.room.model.Place;
import com.brivivel.android.ui.search.category.model.SearchObject;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

abstract public class PlaceQuery {
    public static final String TAG = PlaceQuery.class.getSimpleName();
    /**
     * The first SELECT yields one row per matching file with header 0 and filesCount 0. The second
     * yields one row per local day with header 1, that day's count, and a date value in the
     * remoteId slot. Ordering by filesCount DESC within a day puts the header first, so a day with
     * 3 files gives the header (3) and then three rows (0). SORTED_DATE is divided by 1000 because
     * unixepoch takes seconds.
     */
    public String baseQuery =
            "(SELECT " +
                    "remoteId," +
                    "DATE(SORTED_DATE / 1000,'unixepoch','localtime') AS stringDate" + "," +
                    "0 as filesCount, "+"0 as header, mimeType, SORTED_DATE, modifiedDate, localPath FROM files where QUERY_TO_CHANGE HIDDEN_FILESUNION ALL SELECT SORTED_DATE as remoteId,stringDate,count(remoteId) as filesCount, 1 as header, ' ' as mimeType, 0 as SORTED_DATE, 0 as modifiedDate, ' ' as localPath FROM (SELECT " +
                    "remoteId, " +
                    "DATE(SORTED_DATE / 1000,'unixepoch','localtime') AS stringDate" + ", " +
                    "SORTED_DATE, modifiedDate, localPath FROM files WHERE  QUERY_TO_CHANGE HIDDEN_FILES ) group by stringDate ORDER BY stringDate SORTED_TYPE) Order by stringDate SORTED_TYPE, filesCount DESC, SORTED_DATE SORTED_TYPE";


    public String selectPrefix = "SELECT * FROM ";

    /**
     * The count covers header rows as well as file rows, so two days with 3 and 2 files count 7.
     */
    public int countPlaceFiles( Place p, boolean showHidden) {
        String q = "SELECT count(*) FROM " + buildPlaceQuery(p, showHidden);
        Log.i(TAG, "Preview Query:" + q);
        return countFilesCustomQuery(new SimpleSQLiteQuery(q));
    }

    public List previewPlaceFiles(int offset, int limit, Place p, boolean showHidden) {
        String q = selectPrefix + buildPlaceQuery(p, showHidden);
        q += " limit " + limit + " offset " + offset;
        Log.i(TAG, "Preview Query:" + q);
        return selectFilesCustomQuery(new SimpleSQLiteQuery(q));
    }

    /**
     * The sort is fixed to CREATED_DATE_DESC, so every SORTED_DATE token becomes createdDate and
     * every SORTED_TYPE token becomes DESC.
     */
    public String buildPlaceQuery(Place p, boolean showHidden) {
        Pair<String, String> sortSort = sortOrder(SearchObject.SortOrder.CREATED_DATE_DESC);
        String q = baseQuery;
        q = q.replace("QUERY_TO_CHANGE", placeFilter(p));
        q = q.replace("SORTED_DATE", sortSort.first);
        q = q.replace("SORTED_TYPE", sortSort.second);
        q = q.replace("HIDDEN_FILES", showHidden ? "" : app.files.dao.SearchQueries.suffixClause());
        return q;
    }

    /**
     * CREATED_DATE_ASC gives (createdDate, ASC) and MODIFIED_DATE_ASC gives (modifiedDate, ASC).
     * MODIFIED_DATE_DESC sets modifiedDate and falls into default for DESC, and any other constant
     * gives (createdDate, DESC).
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

    public String placeFilter(Place p) {
        String name = p.getName();
        // quotes in the name are doubled so they stay inside the SQL string
        String safeName = name == null ? null : name.replace("\"", "\"\"");
        // Only files whose mimeType contains image or video, and whose remoteId appears in
        // ocFileMetadata with this place, pass the filter.
        return "(mimeType like '%image%' OR mimeType like '%video%') AND remoteId IN (select remoteId from ocFileMetadata where place=\"" + safeName + "\")";
    }

    public abstract List selectFilesCustomQuery(SupportSQLiteQuery query);
    public abstract int countFilesCustomQuery(SupportSQLiteQuery query);


}
