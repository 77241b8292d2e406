package search;

import app.db.dao.FileQueryBuilder;

import app.util3.DateLabels;

import androidx.room.InvalidationTracker;

import com.brivivel.android.data.db.AppRoomDatabase;
import com.brivivel.android.data.db.room.model.ClaroAlbum;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.search.category.model.SearchObject;

import paging.ItemLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import items.DateGroup;
import items.FileItem;

/**
 * Pages through the files of one album from the database and reloads whenever the Files table is
 * invalidated.
 */
public class AlbumSearch extends ItemLoader {
    public static final String CLASS_NAME = PlaceSearch.class.getName();

    public final FileQueryBuilder albumDao;
    public final ClaroAlbum album;
    public final SearchObject.SortOrder searchObject;
    public final boolean showHidden;

    public AlbumSearch(AppRoomDatabase appRoomDatabase, ClaroAlbum album, SearchObject.SortOrder searchObject, boolean showHidden) {
        // Any change to the Files table triggers reload. The observer is attached before the
        // fields below are assigned.
        appRoomDatabase.getInvalidationTracker().addObserver(new InvalidationTracker.Observer("Files") {
            @Override
            public void onInvalidated(Set<String> tables) {
                reload();
            }
        });
        this.albumDao = appRoomDatabase.getCapabilityDao();
        this.album = album;
        this.searchObject = searchObject;
        this.showHidden = showHidden;
    }

    @Override
    public void loadPage(PageRequest request, PageCallback callback) {
        List<Object> list = new ArrayList<>();
        int offset = 0, limit;

        // The count is fetched first so that offset and limit can be bounded by it.
        int count = albumDao.countFiles(album, searchObject, showHidden);

        // With zero matches no page query runs, and an empty list is reported at offset 0.
        if (count != 0) {
            offset = computeOffset(request, count);
            limit = computeLimit(request, offset, count);

            List<FileItem> fileItems = albumDao.queryPage(searchObject, offset, limit, album, showHidden);
            list.addAll(convertToItems(fileItems));
        }

        // The total count is passed even when the list is empty, so the pager knows the full size.
        callback.onPageLoaded(list, offset, count);
    }

    @Override
    public void loadRange(RangeRequest request, RangeCallback callback) {
        List<Object> list = new ArrayList<>();
        List<FileItem> fileItems = albumDao.queryPage(searchObject, request.start, request.end, album, showHidden);

        list.addAll(convertToItems(fileItems));

        callback.onRangeLoaded(list);
    }

    /**
     * Folder rows become DateGroup headers that carry their timestamp and label. Every other row
     * becomes an OCFile.
     */
    public final List<Object> convertToItems(List<FileItem> fileItems) {
        List<Object> list = new ArrayList<>();

        for (FileItem fileItem : fileItems) {
            if (fileItem.isFolder()) {
                DateGroup group = new DateGroup(fileItem.getId());
                group.setTimestamp(fileItem.getGroupTimestamp());
                group.setLabel(fileItem.getDateString());
                list.add(group);
            } else {
                // Each file item starts with path "/" and is then filled from the row.
                OCFile item = new OCFile("/");

                item.setLocalId(fileItem.getId());
                item.setFileName(fileItem.getFileName());
                item.setLength(DateLabels.parseDate(fileItem.getDateString()));
                item.setModifiedTime(fileItem.getModifiedTime());
                item.setStoragePath(fileItem.getPath());

                list.add(item);
            }
        }

        return list;
    }
}
