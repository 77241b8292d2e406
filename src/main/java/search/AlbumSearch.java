/*
 * Feeds a positional paging list with one album's files and date headers, filtered by a sort order
 * and a hidden-files flag. loadInitial counts the matching rows, lets the paging base class choose
 * a start and size within that count, then fetches that window; loadRange fetches each later
 * window by start and size. Both pass rows through convertToItems, which maps header rows to
 * DateGroup and other rows to OCFile. The constructor's observer detaches and invalidates on the
 * first change to Files or albumFiles, after which the pager needs a new instance.
 */
package search;

import app.db.dao.FileQueryBuilder;

import app.util3.DateLabels;

import androidx.room.InvalidationTracker;

import com.brivivel.android.data.db.AppRoomDatabase;
import com.brivivel.android.data.db.room.model.ClaroAlbum;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import androidx.paging.PositionalDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import md.DateGroup;
import app.db.model.FileItem;

/**
 * Pages through the files of one album from the database and reloads whenever the Files or
 * albumFiles table is invalidated.
 */
public class AlbumSearch extends PositionalDataSource<Object> {
    public static final String CLASS_NAME = AlbumSearch.class.getName();

    public final FileQueryBuilder albumDao;
    public final ClaroAlbum album;
    public final SearchObject.SortOrder searchObject;
    public final boolean showHidden;

    public AlbumSearch(AppRoomDatabase appRoomDatabase, ClaroAlbum album, SearchObject.SortOrder searchObject, boolean showHidden) {
        appRoomDatabase.getInvalidationTracker().addObserver(new InvalidationTracker.Observer("Files", "albumFiles") {
            @Override
            public void onInvalidated(Set<String> tables) {
                // Detaching first stops repeat invalidation of a source that paging will not reuse
                // once it is invalidated.
                appRoomDatabase.getInvalidationTracker().removeObserver(this);
                invalidate();
            }
        });
        this.albumDao = appRoomDatabase.getCapabilityDao();
        this.album = album;
        this.searchObject = searchObject;
        this.showHidden = showHidden;
    }

    @Override
    public void loadInitial(LoadInitialParams request, LoadInitialCallback<Object> callback) {
        List<Object> list = new ArrayList<>();
        int offset = 0, limit;

        // Counting first lets the base class clamp the window; with a count of 50, a start of 40
        // yields at most 10 rows.
        int count = albumDao.countFiles(album, searchObject, showHidden);

        // With no rows, no query runs and the pager gets an empty list at position 0 with a total
        // of 0.
        if (count != 0) {
            offset = computeInitialLoadPosition(request, count);
            limit = computeInitialLoadSize(request, offset, count);

            List<FileItem> fileItems = albumDao.queryPage(searchObject, offset, limit, album, showHidden);
            list.addAll(convertToItems(fileItems));
        }

        callback.onResult(list, offset, count);
    }

    @Override
    public void loadRange(LoadRangeParams request, LoadRangeCallback<Object> callback) {
        List<Object> list = new ArrayList<>();
        // The total is not recounted here; rows that change after loadInitial surface through
        // invalidation instead.
        List<FileItem> fileItems = albumDao.queryPage(searchObject, request.startPosition, request.loadSize, album, showHidden);

        list.addAll(convertToItems(fileItems));

        callback.onResult(list);
    }

    /**
     * Yields one object per row in query order, so list positions stay aligned with the paging
     * offsets.
     */
    public final List<Object> convertToItems(List<FileItem> fileItems) {
        List<Object> list = new ArrayList<>();

        for (FileItem fileItem : fileItems) {
            if (fileItem.isHeader()) {
                DateGroup group = new DateGroup(fileItem.getRemoteId());
                group.setFilesCount(fileItem.getFilesCount());
                group.setStringDate(fileItem.getStringDate());
                list.add(group);
            } else {
                OCFile item = new OCFile("/");

                item.setLocalId(fileItem.getRemoteId());
                item.setMimeType(fileItem.getMimeType());
                item.setLength(DateLabels.parseDate(fileItem.getStringDate()));
                item.setModifiedTime(fileItem.getModifiedDate());
                item.setStoragePath(fileItem.getLocalPath());

                list.add(item);
            }
        }

        return list;
    }
}
