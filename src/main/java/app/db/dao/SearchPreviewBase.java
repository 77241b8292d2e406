/*
 * Builds the SQL for a paged preview of a group's image files, grouped by local calendar date, and
 * hands it to two abstract executors. queryPage and countPreviewItems both expand the same
 * template through buildQuery, so a count and the pages it sizes cover the same rows, header rows
 * included. Within one date the outer ORDER BY puts the header first, because its filesCount is at
 * least 1 while file rows carry 0.
 */
package app.db.dao;

import android.util.Log;
import android.util.Pair;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.brivivel.android.ui.search.category.model.SearchObject;

import java.util.List;

public abstract class SearchPreviewBase {
  
   public static final String TAG = SearchPreviewBase.class.getSimpleName();
   // File rows plus one header row per day; the placeholders are filled in by buildQuery
   public String query_branch_format  = "(SELECT remoteId,DATE(SORTED_DATE / 1000,'unixepoch','localtime') AS stringDate,0 as filesCount, 0 as header, mimeType, SORTED_DATE, modifiedDate, localPath FROM files where QUERY_TO_CHANGE HIDDEN_FILESUNION ALL SELECT SORTED_DATE as remoteId,stringDate,count(remoteId) as filesCount, 1 as header, ' ' as mimeType, 0 as SORTED_DATE, 0 as modifiedDate, ' ' as localPath FROM (SELECT remoteId, DATE(SORTED_DATE / 1000,'unixepoch','localtime') AS stringDate, SORTED_DATE, modifiedDate, localPath FROM files WHERE  QUERY_TO_CHANGE HIDDEN_FILES) group by stringDate ORDER BY stringDate SORTED_TYPE) Order by stringDate SORTED_TYPE, filesCount DESC, SORTED_DATE SORTED_TYPE";
   public String query_presentation   = "SELECT * FROM ";

  public List queryPage(SearchObject.SortOrder sortOrder, int offset, int limit, int groupId, boolean hiddenFiles) {

    // With limit 50 and offset 100 this returns rows 101 to 150 of the ordered list, header rows
    // counted.
    String query = query_presentation
        + buildQuery(groupId, sortOrder, hiddenFiles)
        + " limit " + limit
        + " offset " + offset;

    Log.i(TAG,"Preview Query:" + query);

    return queryPreviews(new SimpleSQLiteQuery(query));
  }

  public int countPreviewItems(int groupId, SearchObject.SortOrder order, boolean hiddenFiles) {
    String query = "SELECT count(*) FROM " + buildQuery(groupId, order, hiddenFiles);
    Log.i(TAG,"Preview Query:" + query);

    return countRows(new SimpleSQLiteQuery(query));
  }

  public String buildQuery(int groupId, SearchObject.SortOrder sortOrder, boolean hiddenFiles) {
    Pair<String, String> orderPair = sortClause(sortOrder);

    // SORTED_DATE also sits inside DATE(SORTED_DATE / 1000, ...), so the chosen column must hold
    // epoch milliseconds, and each header's stringDate is its day as YYYY-MM-DD.
    String query = query_branch_format
        .replace("QUERY_TO_CHANGE", imageGroupClause(groupId))
        .replace("SORTED_DATE", orderPair.first)
        .replace("SORTED_TYPE", orderPair.second)
        .replace("HIDDEN_FILES", hiddenFiles ? "" : app.files.dao.SearchQueries.suffixClause());
    return query;
  }

  // Returns the sort column and the sort direction
  public Pair<String, String> sortClause(SearchObject.SortOrder sortOrder) {
    String type  = "ASC";
    String value  = "createdDate";
    // CREATED_DATE_ASC, MODIFIED_DATE_DESC and MODIFIED_DATE_ASC map as named; every other order
    // gives createdDate DESC.
    switch (sortOrder) {
      case CREATED_DATE_ASC: break;
      case MODIFIED_DATE_DESC: value = "modifiedDate"; type = "DESC"; break;
      case MODIFIED_DATE_ASC: value = "modifiedDate"; break;
      default: type = "DESC"; break;
    }
    return new Pair<>(value, type);
  }

  /**
   * Matches rows whose mimeType contains image and whose remoteId appears in Recent under this
   * groupId.
   */
  public String imageGroupClause(int groupId) {
    String query = "(mimeType like '%image%') AND remoteId IN (select remoteId from Recent where idGroup=\"" + groupId + "\")";
    return query;
  }

  public abstract List queryPreviews(SupportSQLiteQuery statement);

  public abstract int countRows(SupportSQLiteQuery sql);
}
