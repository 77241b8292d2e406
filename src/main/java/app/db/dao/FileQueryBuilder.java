/*
 * Builds SQLite text for a day-grouped listing of an album's images and videos, then hands it to a
 * subclass to run. buildQuery fills the baseQuery placeholders with three things: the album
 * filter, the sort column and direction from sortOrder, and an optional hidden-file clause.
 * countFiles wraps that text in a count, and queryPage wraps it in a select with limit and offset,
 * before passing it to readCount or readItems. The union yields one row per file and one header
 * row per local calendar day of the sort timestamp, which is read as milliseconds.
 */
package app.db.dao;

import android.util.Log;
import android.util.Pair;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.brivivel.android.data.db.room.model.ClaroAlbum;
import com.brivivel.android.ui.search.category.model.SearchObject;

import java.util.List;

public abstract class FileQueryBuilder {
    public static final String TAG = FileQueryBuilder.class.getSimpleName();
    public String selectPrefix = "SELECT * FROM ";
    // Template: QUERY_TO_CHANGE, SORTED_DATE, SORTED_TYPE and HIDDEN_FILES are replaced in buildQuery
    public String baseQuery = "(SELECT remoteId,DATE(SORTED_DATE / 1000,'unixepoch','localtime') AS stringDate,0 as filesCount, 0 as header, mimeType, SORTED_DATE, modifiedDate, localPath FROM files where QUERY_TO_CHANGE HIDDEN_FILESUNION ALL SELECT SORTED_DATE as remoteId,stringDate,count(remoteId) as filesCount, 1 as header, ' ' as mimeType, 0 as SORTED_DATE, 0 as modifiedDate, ' ' as localPath FROM (SELECT remoteId, DATE(SORTED_DATE / 1000,'unixepoch','localtime') AS stringDate, SORTED_DATE, modifiedDate, localPath FROM files WHERE  QUERY_TO_CHANGE HIDDEN_FILES) group by stringDate ORDER BY stringDate SORTED_TYPE) Order by stringDate SORTED_TYPE, filesCount DESC, SORTED_DATE SORTED_TYPE";

    /**
     * The count includes header rows: three files on one day and two on another give 5 file rows
     * plus 2 headers, so the result is 7.
     */
    public int countFiles(ClaroAlbum album, SearchObject.SortOrder sorting, boolean showHiddenFiles) {
        String countQuery = "SELECT count(*) FROM " + buildQuery(album, sorting, showHiddenFiles);
        Log.i(TAG, "Preview Query:" + countQuery);
        return readCount(new SimpleSQLiteQuery(countQuery));
    }

    public List queryPage(SearchObject.SortOrder sorting, int offset, int limit, ClaroAlbum album, boolean showHiddenFiles) {
        String query = this.selectPrefix + buildQuery(album, sorting, showHiddenFiles) + " limit " + limit + " offset " + offset;
        Log.i(TAG, "Preview Query:" + query);
        return readItems(new SimpleSQLiteQuery(query));
    }

    public abstract int readCount(SupportSQLiteQuery query);

    public String buildQuery(ClaroAlbum album, SearchObject.SortOrder sorting, boolean showHiddenFiles) {
        Pair<String, String> sortBy = sortOrder(sorting);
        return baseQuery.replace("QUERY_TO_CHANGE", albumFilter(album)).replace("SORTED_DATE", sortBy.first).replace("SORTED_TYPE", sortBy.second).replace("HIDDEN_FILES", showHiddenFiles ? "" : app.files.dao.SearchQueries.suffixClause());
    }

    /**
     * Any value other than the three listed cases, including CREATED_DATE_DESC, falls to
     * createdDate DESC. With any pair, the outer order puts each day's header before its files,
     * since the header's filesCount is at least 1 and file rows carry 0.
     */
    public Pair<String, String> sortOrder(SearchObject.SortOrder sortOrder) {
        switch (sortOrder) {
            case MODIFIED_DATE_DESC:
                return new Pair<>("modifiedDate", "DESC");
            case MODIFIED_DATE_ASC:
                return new Pair<>("modifiedDate", "ASC");
            case CREATED_DATE_ASC:
                return new Pair<>("createdDate", "ASC");
            default:
                return new Pair<>("createdDate", "DESC");
        }
    }

    /**
     * Keeps rows whose mimeType contains image or video and whose remoteId is listed for this
     * album in albumFiles; a null album throws at getAlbumId.
     */
    public String albumFilter(ClaroAlbum album) {
        // Double quotes inside the id are doubled so the value stays one SQL token
        return "(mimeType like '%image%' OR mimeType like '%video%') AND remoteId IN (select remoteId from albumFiles where albumId=\"" + String.valueOf(album.getAlbumId()).replace("\"", "\"\"") + "\")";
    }

    public abstract List readItems(SupportSQLiteQuery query);
}
