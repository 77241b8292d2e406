/*
 * Feeds a positional paging list with the files and date headers under one folder id, filtered by
 * a sort order and a hidden-files flag. loadInitial counts the matching rows, has the paging base
 * class pick a start and size within that count, and fetches that window; loadRange fetches the
 * later windows the pager asks for. Rows pass through convertToItems, which maps header rows to
 * DateGroup and all others to OCFile. Only changes to the Files table are watched; the first one
 * detaches the observer and invalidates, so the pager must build a new source.
 */
package search;

import app.db.dao.SearchPreviewBase;

import app.util3.DateLabels;

import androidx.room.InvalidationTracker;

import com.brivivel.android.data.db.AppRoomDatabase;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import androidx.paging.PositionalDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import md.DateGroup;
import app.db.model.FileItem;

public class ParentFolderSearch extends PositionalDataSource<Object> {
    public final SearchPreviewBase folderDao;
    public final int folderId;
    public final SearchObject.SortOrder searchObject;
    public final boolean showHidden;

    public ParentFolderSearch(AppRoomDatabase appRoomDatabase, int folderId, SearchObject.SortOrder searchObject, boolean showHidden) {
        appRoomDatabase.getInvalidationTracker().addObserver(new InvalidationTracker.Observer("Files") {
            @Override
            public void onInvalidated(Set<String> tables) {
                appRoomDatabase.getInvalidationTracker().removeObserver(this);
                invalidate();
            }
        });
        // getStorageDao supplies the SearchPreviewBase used for both the count and the page
        // queries.
        this.folderDao = appRoomDatabase.getStorageDao();
        this.folderId = folderId;
        this.searchObject = searchObject;
        this.showHidden = showHidden;
    }

    @Override
    public void loadInitial(LoadInitialParams request, LoadInitialCallback<Object> callback) {
        List<Object> list = new ArrayList<>();
        int offset = 0, limit;

        int count = folderDao.countPreviewItems(folderId, searchObject, showHidden);

        // Zero rows skip the query, reporting an empty list at position 0 with a total of 0.
        if (count != 0) {
            offset = computeInitialLoadPosition(request, count);
            // The size is capped so the window ends by count; for example, a start of 20 with a
            // count of 25 gives at most 5 rows.
            limit = computeInitialLoadSize(request, offset, count);

            List<FileItem> fileItems = folderDao.queryPage(searchObject, offset, limit, folderId, showHidden);
            list.addAll(convertToItems(fileItems));
        }

        callback.onResult(list, offset, count);
    }

    @Override
    public void loadRange(LoadRangeParams request, LoadRangeCallback<Object> callback) {
        List<Object> list = new ArrayList<>();
        List<FileItem> fileItems = folderDao.queryPage(searchObject, request.startPosition, request.loadSize, folderId, showHidden);

        list.addAll(convertToItems(fileItems));

        callback.onResult(list);
    }

    /**
     * Keeps input order and a one-to-one mapping, so each object lands at its row's paging
     * position.
     */
    private List<Object> convertToItems(List<FileItem> fileItems) {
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
